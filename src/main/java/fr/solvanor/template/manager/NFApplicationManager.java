package fr.solvanor.template.manager;

import android.content.Context;

/**
 * The application's manager as the toolkit's activities see it: told when the application comes to
 * the foreground or goes to the background.
 */
public interface NFApplicationManager
{
	void onForeground(Context context);

	void onBackground(Context context);
}
