package fr.allano.tv.v2.android.ui;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockActivity;

import fr.allano.tv.android.R;

/**
 * Terms of use shown at the first start: accepting returns RESULT_OK, refusing (or Back) RESULT_CANCELED.
 */
public class CGUActivity extends SherlockActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgu);

		findViewById(R.id.cgu_accept).setOnClickListener(this);
		findViewById(R.id.cgu_refuse).setOnClickListener(this);
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onClick(View v) {
		setResult(v.getId() == R.id.cgu_accept ? RESULT_OK : RESULT_CANCELED);
		finish();
	}
}
