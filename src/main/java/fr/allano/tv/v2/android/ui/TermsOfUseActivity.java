/*
 * Reuses the first-start terms layout read-only. Its accept and refuse buttons are hidden, and the
 * Up arrow closes the screen.
 */
package fr.allano.tv.v2.android.ui;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.view.MenuItem;

import fr.allano.tv.android.R;

/**
 * The terms of use, from the home menu.
 */
public class TermsOfUseActivity extends AbstractBuenoActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgu);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// Without this, the accept and refuse buttons would show, although nothing here listens to
		// them.
		findViewById(R.id.cgu_buttons).setVisibility(View.GONE);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
}
