package com.cynenix.mrshop.carrello;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.cynenix.mrshop.R;
import com.cynenix.mrshop.base.view.BaseActivity;

import unnamed.ActivityVoucherListBinding;
import unnamed.CustomerService;
import androidx.databinding.DataBindingUtil;
import unnamed.ShopRepository;
import unnamed.VoucherAdapter;

/**
 * The vouchers the customer may use. The code of the one picked is the screen's result.
 */
public class VoucherListActivity extends BaseActivity implements VoucherAdapter.VoucherListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityVoucherListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_voucher_list);
		setBackButton(binding.toolbar);

		// The list follows the stored vouchers, which the server's answer replaces.
		binding.list.setLayoutManager(new LinearLayoutManager(this));
		binding.list.setAdapter(new VoucherAdapter(this, this, ShopRepository.getInstance().getVouchers()));
		CustomerService.loadVouchers(this, vouchers -> {
			if (vouchers != null) {
				ShopRepository.getInstance().clearVouchers();
				ShopRepository.getInstance().saveVouchersAsync(this, vouchers, null);
			}
		});
	}

	@Override
	public void onVoucherClick(String voucher) {
		setResult(RESULT_OK, new Intent().putExtra("code", voucher));
		finish();
	}
}
