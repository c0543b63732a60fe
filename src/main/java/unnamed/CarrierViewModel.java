package unnamed;

import androidx.databinding.ObservableBoolean;

/**
 * ViewModel for the delivery method data binding.
 */
public class CarrierViewModel {

    private CarrierSelectListener listener;
    private Carrier carrier;
    public ObservableBoolean selected = new ObservableBoolean(false);

    /**
     * Simple callback listener notifying the view about carrier selection changes.
     */
    public interface CarrierSelectListener {

        /**
         * Notifies the view that the carrier has been selected by the user.
         *
         * @param carrier Selected carrier.
         */
        void onCarrierSelected(Carrier carrier);

    }

    /**
     * Initializes the ViewModel.
     *
     * @param carrier  Selected carrier data model
     * @param listener Callback listener for the carrier selection events
     */
    public CarrierViewModel(Carrier carrier, CarrierSelectListener listener) {
        this.carrier = carrier;
        this.listener = listener;
    }

    public int getCarrierId() {
        return carrier.readIdCarrier();
    }

    /**
     * Changes the flag only, without calling the listener, so the list can set or clear selection
     * from code.
     */
    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    /**
     * @return Name of the carrier
     */
    public String getCarrierName() {
        return carrier.readName();
    }

    /**
     * @return Delay or detail info of the carrier
     */
    public String getCarrierDetail() {
        return carrier.readDelay();
    }

    /**
     * @return Price of the carrier
     */
    public String getCarrierPrice() {
        return carrier.readPrice();
    }

    /**
     * Triggered by the data binding. Selects the carrier if it is not selected yet.
     */
    public void onSelected() {
        // Taps on an item that is already selected do nothing, so the listener fires once per
        // change to selected. Clearing the other items is left to the listener.
        if (!selected.get()) {
            setSelected(true);
            listener.onCarrierSelected(carrier);
        }
    }
}
