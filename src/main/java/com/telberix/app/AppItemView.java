/*
 * Builds one list row in code: an icon, a text column and an action button side by side. The
 * column holds three horizontal lines, title, subtitle and summary, each with its badge to the
 * right, then a cover image below them. Setters fill each part, and the show methods relabel the
 * button to match the app's download state.
 */
package com.telberix.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppItemView extends LinearLayout {
	/**
	 * Id of the app bound to this row; IconLoadHandler compares it with a finished icon's tag and
	 * drops the icon if the row now shows another app.
	 */
	int itemId;
	ImageView icon, cover;
	TextView title, titleBadge, subtitle, subtitleBadge, summary, summaryBadge;
	Button action;
	private LinearLayout texts;

	public AppItemView(Context context) {
		super(context);
		icon = new ImageView(context);
		addView(icon, 72, 72);
		texts = new LinearLayout(context);
		texts.setOrientation(VERTICAL);
		// Width 0 with weight 1 gives the text column all the space the icon and button leave; -2
		// is wrap content.
		addView(texts, new LayoutParams(0, -2, 1));
		title = addText(true);
		titleBadge = addText(false);
		subtitle = addText(true);
		subtitleBadge = addText(false);
		summary = addText(true);
		summaryBadge = addText(false);
		cover = new ImageView(context);
		texts.addView(cover);
		action = new Button(context);
		addView(action);
	}

	/**
	 * true opens a new horizontal line in the column for the text; false styles the text as a
	 * badge and adds it to the line opened last, so the call order title, badge, subtitle, badge,
	 * summary, badge pairs each badge with its text.
	 */
	private TextView addText(boolean line) {
		TextView text = new TextView(getContext());
		if (line) {
			texts.addView(new LinearLayout(getContext()));
		} else {
			text.setTextColor(0xFFFFFFFF);
			text.setBackgroundColor(0xFFE65100);
		}
		((LinearLayout) texts.getChildAt(texts.getChildCount() - 1)).addView(text);
		return text;
	}

	public void setItemId(int id) {
		itemId = id;
	}

	public void setIcon(Drawable drawable) {
		icon.setImageDrawable(drawable);
	}

	public void setCover(Drawable drawable) {
		cover.setImageDrawable(drawable);
	}

	public void setTitle(String text) {
		title.setText(text);
	}

	public void setTitleBadge(String text) {
		titleBadge.setText(text);
	}

	public void setSubtitle(String text) {
		subtitle.setText(text);
	}

	public void setSubtitleBadge(String text) {
		subtitleBadge.setText(text);
	}

	public void setSummary(String text) {
		summary.setText(text);
	}

	public void setSummaryBadge(String text) {
		summaryBadge.setText(text);
	}

	public void setActionListener(OnClickListener listener) {
		action.setOnClickListener(listener);
	}

	public void showDefault() {
		action.setText("Download");
	}

	public void showWaiting() {
		action.setText("Waiting");
	}

	public void showOngoing() {
		action.setText("Install");
	}

	public void showFinished() {
		action.setText("Open");
	}
}
