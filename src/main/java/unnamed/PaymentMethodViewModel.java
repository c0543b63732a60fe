package unnamed;

import androidx.databinding.ObservableBoolean;

/**
 * ViewModel for the payment method data binding.
 */
public class PaymentMethodViewModel {

    private PaymentMethodSelectListener listener;
    private PaymentModule paymentMethod;
    public ObservableBoolean selected = new ObservableBoolean(false);

    /**
     * Simple callback listener notifying the view about payment data selection changes.
     */
    public interface PaymentMethodSelectListener {

        /**
         * Notifies the view that the payment method has been selected by the user.
         *
         * @param paymentMethod Selected payment method.
         */
        void onPaymentMethodSelected(PaymentModule paymentMethod);
    }

    /**
     * Initializes the ViewModel.
     *
     * @param paymentMethod Selected payment method
     * @param listener          Callback listener for the payment method selection events
     */
    public PaymentMethodViewModel(PaymentModule paymentMethod, PaymentMethodSelectListener listener) {
        this.paymentMethod = paymentMethod;
        this.listener = listener;
    }

    public int getPaymentMethodId() {
        return paymentMethod.fetchId();
    }

    /**
     * Changes the flag only, without calling the listener, so the list can set or clear selection
     * from code.
     */
    public void setSelected(boolean selected) {
        this.selected.set(selected);
    }

    /**
     * @return Name of the payment method
     */
    public String getPaymentMethodName() {
        return paymentMethod.fetchDisplayName();
    }

    /**
     * @return Description of the payment method
     */
    public String getPaymentMethodDescription() {
        return paymentMethod.fetchDescription();
    }

    /**
     * Triggered by the data binding. Selects the payment method if it is not selected yet.
     */
    public void onSelected() {
        // Taps on an item that is already selected do nothing, so the listener fires once per
        // change to selected. Clearing the other items is left to the listener.
        if (!selected.get()) {
            setSelected(true);
            listener.onPaymentMethodSelected(paymentMethod);
        }
    }
}
