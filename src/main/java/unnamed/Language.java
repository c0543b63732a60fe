/*
 * A language stored in Realm and keyed by idLang, with read-only getters for its id, code and
 * name.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A language the shop's texts come in.
 */
public class Language extends RealmObject {
    /**
     * The primary key idLang is a separate field from id; LanguageItemPresenter passes id, not
     * idLang, when a row is tapped.
     */
    @PrimaryKey
    private int idLang;
    private int id;
    private String code;
    private String name;

    public int getIdLang() {
        return idLang;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
