/*
 * Shows a prompt asking the player to rate the game. Each call first raises the rating-dialog
 * count kept through ApplicationController by one. It then builds an AlertDialog whose positive
 * button opens the game's own store page and whose negative button only closes the dialog.
 */
package com.melrenor.guess.flag.helping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames.ApplicationController;
import com.raltenia.surgerygames.surgerysimulator.dentistgames.bracesgames.NewBracesSurgerySimulator;

/**
 * Shows the prompt that asks the player to rate the game in the store.
 */
public class XMLParsingAndShowCrossPromotion {

	NewBracesSurgerySimulator activity;

	public XMLParsingAndShowCrossPromotion(NewBracesSurgerySimulator activity) {
		this.activity = activity;
	}

	public void showRatingDialog() {
		// Counts each showing of the rating dialog.
		ApplicationController.setRatingDialogCount(activity,
				ApplicationController.getRatingDialogCount(activity) + 1);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("Rate this game")
				.setMessage("If you enjoy playing, please take a moment to rate it.")
				.setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The host activity's package name picks the store page, so the link
						// always points at the running app.
						String url = "market://details?id=" + activity.getPackageName();
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				})
				.setNegativeButton("Later", null);
		builder.create().show();
	}
}
