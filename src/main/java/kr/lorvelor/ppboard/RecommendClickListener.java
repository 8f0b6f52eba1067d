/*
 * On confirm, asks the stored activity to recommend the stored comment serial; set both fields
 * before showing.
 */
package kr.lorvelor.ppboard;

import android.content.DialogInterface;

class RecommendClickListener implements DialogInterface.OnClickListener {

    String commentSrl;
    PPCommentViewActivity activity;

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.recommendComment(commentSrl);
	}
}
