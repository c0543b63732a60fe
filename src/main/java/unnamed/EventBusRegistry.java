/*
 * Wraps the shared EventBus so that at most one ProductsFragment is registered at a time, while
 * other subscribers pass straight through to EventBus.
 */
package unnamed;

/**
 * Simple helper class to encapsulate event bus registration and keep only the latest ProductsFragment registered
 */
public class EventBusRegistry {

    private static EventBusRegistry instance;
    private ProductsFragment fragment;

    public static EventBusRegistry getInstance() {

        if(instance == null){
            instance = new EventBusRegistry();
        }

        return instance;
    }

    public void register(Object subscriber){

        if(subscriber instanceof ProductsFragment) {

            // A new ProductsFragment replaces the previous one, which is unregistered first;
            // registering the same fragment again unregisters and re-registers it.
            if(fragment != null) {
                unregister(fragment);
            }

            fragment = (ProductsFragment) subscriber;
        }

        EventBus.getInstance().register(subscriber);
    }

    public void unregister(Object subscriber){

        // Any exception from EventBus is printed and swallowed, so unregister never throws to its
        // caller.
        try{
            EventBus.getInstance().unregister(subscriber);
        } catch (Exception e){
            e.printStackTrace();
        }

    }
}
