/*
 * Plain holder for theme settings: colour strings, a dark-status-bar flag and a column count.
 * Callers parse the colours with Color.parseColor, so each should be a colour string that method
 * accepts.
 */
package unnamed;

public class ThemeConfig {

    /**
     * Colour strings, null until set. Some callers, such as tintIcon, fall back when parsing
     * fails, while others let the exception through.
     */
    private String themePrimaryColor;
    private String themeSecondaryColor;
    /**
     * Defaults to false, as no setter here changes it.
     */
    private boolean themeDarkStatusbar;
    private String themeTextColorOnPrimary;
    private String themeTextColorOnSecondary;
    private String themeToolbarTextColor;
    private int columns;

    public String getPrimaryColor() {
        return themePrimaryColor;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setPrimaryColor(String themePrimaryColor) {
        this.themePrimaryColor = themePrimaryColor;
    }

    public String getSecondaryColor() {
        return themeSecondaryColor;
    }

    public void setSecondaryColor(String themeSecondaryColor) {
        this.themeSecondaryColor = themeSecondaryColor;
    }

    public String getTextColorOnPrimary() {
        return themeTextColorOnPrimary;
    }

    public void setTextColorOnPrimary(String themeTextColorOnPrimary) {
        this.themeTextColorOnPrimary = themeTextColorOnPrimary;
    }

    /**
     * The color of the toolbar's text and icons, such as the search field's.
     */
    public String getToolbarTextColor() {
        return themeToolbarTextColor;
    }

    public String getTextColorOnSecondary() {
        return themeTextColorOnSecondary;
    }

    public void setTextColorOnSecondary(String themeTextColorOnSecondary) {
        this.themeTextColorOnSecondary = themeTextColorOnSecondary;
    }

    public boolean isDarkStatusbar() {
        return themeDarkStatusbar;
    }
}
