/*
 * Wraps one Voucher for a data-bound row. The getters read the voucher on every call, and onClick
 * forwards the voucher's code to the listener given at construction.
 */
package unnamed;

import com.cynenix.mrshop.base.view.BaseActivity;

/**
 * View model of one voucher row: its code, name and value. A tap passes the code on.
 */
public class VoucherViewModel {
    /**
     * The getters and onClick use these without null checks, so both must be non-null.
     */
    private final VoucherClickListener listener;
    private final Voucher voucher;

    public VoucherViewModel(BaseActivity context, VoucherClickListener listener, Voucher voucher) {
        this.listener = listener;
        this.voucher = voucher;
    }

    public String getCode() {
        return voucher.getCode();
    }

    public String getName() {
        return voucher.getName();
    }

    public String getValue() {
        return voucher.getValue();
    }

    public void onClick() {
        listener.onVoucherSelected(voucher.getCode());
    }

    public interface VoucherClickListener {
        void onVoucherSelected(String voucher);
    }
}
