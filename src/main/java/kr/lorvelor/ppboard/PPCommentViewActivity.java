/*
 * Shows one board post's header and its paged comment list, and lets the user write, reply to,
 * edit, delete, recommend and report comments, with an optional image and inline game-data tokens.
 * Most board requests share requestCallback, which switches on the request number. Fetched comment
 * pages are merged into article.comments, and PreloadImagesTask preloads their images in the
 * background. bindArticleHeader then redraws the header and appends the page to
 * ListCommentAdapter. Writing or editing goes through postCommentWithAttachment, which uploads or
 * deletes the attachment before reloading page 1. A positive replyTargetSrl means editing, a
 * prepared editingComment plus the nickname placeholder means replying, and picker screens return
 * through onActivityResult to insert tokens or prepare the attachment preview.
 */
package kr.lorvelor.ppboard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.boardapi.BoardApiClient;
import app.boardapi.CacheFileRequest;
import app.boardapi.FileCallback;
import app.boardapi.RequestManager;
import app.boardapi.ResponseResult;
import app.boardapi.ResultListener;
import app.champion.ChampionDetail;
import app.champion.ChampionManager;
import app.champion.SpellInfo;
import app.mastery.MasteryManager;
import app.rune.RuneRepository;
import item.category.ItemCategoryCache;
import item.category.ItemInfo;
import spell.SummonerSpell;
import spell.SummonerSpellRepository;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.appindexing.Action;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.TreeSet;

import kr.lorvelor.helperoflol.mastery.data.MasteryInfo;
import kr.lorvelor.helperoflol.rune.data.RuneInfo;
import kr.lorvelor.ppboard.data.Article;
import kr.lorvelor.ppboard.data.Board;
import kr.lorvelor.ppboard.data.Comment;
import kr.lorvelor.ppboard.data.UploadedFile;
import kr.lorvelor.ppboard.data.User;
import kr.lorvelor.ppboard.data.ViewArticle;
import kr.lorvelor.ppboard.dialog.ConfirmDialog;
import kr.lorvelor.ppboard.utils.DateUtils;
import kr.lorvelor.ppboard.utils.FileUtils;
import kr.lorvelor.ppboard.utils.ImageGetterParser;
import kr.lorvelor.ppboard.utils.ImageUtils;
import kr.lorvelor.ppboard.utils.LoadMoreListView;
import kr.lorvelor.ppboard.utils.Logger;
import kr.lorvelor.ppboard.utils.StringUtils;
import kr.lorvelor.ppboard.utils.TextDrawable;
import kr.lorvelor.pplib.PPActivity;
import kr.lorvelor.pplib.util.ImageGetterEditText;
import kr.lorvelor.pplib.util.ResourceIdResolver;
import kr.lorvelor.pplib.util.RxAsyncTask;
import kr.lorvelor.pplib.util.SoundManager;
import kr.lorvelor.ppmain.champion.ChampionSelectActivity;
import kr.lorvelor.ppmain.common.PPUController;
import kr.lorvelor.ppmain.item.ItemSelectActivity;
import kr.lorvelor.ppmain.bradabex.BradaBexActivity;
import kr.lorvelor.ppmain.bradabex.data.BradaBexInfo;
import kr.lorvelor.ppmain.skin.SkinSelectActivity;
import kr.lorvelor.ppmain.spell.SummonerSpellActivity;

/**
 * 게시판에 보여지는 본문을 의미함
 * 한 건의 글과 이 글을 쓴 사용자 프로필 정보, 댓글 목록이 보여짐
 */
public class PPCommentViewActivity extends PPActivity {

	/**
	 * Owned by this activity: onDestroy clears and nulls it, and refreshCommentList treats null as
	 * the activity being gone.
	 */
	private ListCommentAdapter commentAdapter = null;
	/**
	 * Requests the next page through the load-more listener set in onCreate; bindArticleHeader,
	 * refreshCommentList and onError call onLoadMoreComplete on it to end a fetch.
	 */
	private LoadMoreListView commentListView = null;
	/**
	 * Resolved in onCreate from the controller, using the board ID of the serialized extra; its
	 * boardID goes into each board request made here.
	 */
	private Board board = null;
	/**
	 * Its comments list accumulates every page loaded so far, and findCommentBySrl searches only
	 * this list.
	 */
	private ViewArticle article = null;	//조회중인 Article 에 대한 참조를 유지함
	/**
	 * Compared against the document's voted_count in bindArticleHeader: with 10, a non-notice post
	 * with 10 votes gets the star and one with 9 does not.
	 */
	private int commentsPerPage = 10;	//이 추천 수 이상인 일반 글에는 별 아이콘을 붙임

	/**
	 * currentPage, totalCommentCount and pageSize drive load-more: another page is requested only
	 * while totalCommentCount exceeds currentPage * pageSize, and bindArticleHeader refreshes all
	 * three from each fetched page.
	 */
	private int currentPage = 1;
	private int totalCommentCount = 0;
	/**
	 * Default used until the first page arrives; after that it holds the server's
	 * comment_page_size.
	 */
	private int pageSize = 20;

	private TextView titleView = null;
	private ImageView writerProfileView = null;
	private ImageView levelIconView = null;
	/**
	 * Holds plain text plus image-getter tokens; getImageGetterText returns the markup that is
	 * sent as the comment content.
	 */
	private ImageGetterEditText commentEditor = null;
	private ImageButton sendButton = null;
	private Comment editingComment = null;	//답글 작성 시 사용할 댓글 정보가 여기에 보관됨
	/**
	 * -1 means not editing; startReplyToComment and a sent edit both set it back to -1, and
	 * startEditComment sets it to the edited comment's serial.
	 */
	private long replyTargetSrl = -1;		//SRL 값이 0보다 크면 댓글을 수정 중인 상태임
	private ImageButton attachMenuButton = null;
	private ImageButton insertMenuButton = null;
	private ImageView attachedImageView = null;		//첨부이미지 미리보기
	/**
	 * Its visibility doubles as state: postCommentWithAttachment reads VISIBLE as keeping the
	 * comment's existing file, and hidden as a request to delete it.
	 */
	private LinearLayout attachedImageLayout = null;
	private ImageButton removeAttachButton = null;
	/**
	 * Local path of the image to upload with the next comment; null or empty means nothing to
	 * upload. The remove actions and a successful upload clear it.
	 */
	private String attachedFilePath = null;

	/**
	 * Set by captureImage before the camera starts, or by onActivityResult from the album copy or
	 * the drawing result; its path is read to build the preview.
	 */
	protected Uri pendingImageUri;

	/**
	 * Log tag used for every exception and message logged by this screen.
	 */
	private static String TAG3 = "kr.lorvelor.ppboard.PPCommentViewActivity";
	private SwipeRefreshLayout swipeRefreshLayout = null;
	/**
	 * False during the 5-second pull-to-refresh lockout, so the scroll listener does not re-enable
	 * the SwipeRefreshLayout before the delay ends.
	 */
	private boolean swipeEnabled = true;

	/**
	 * Shared listener for most board requests, dispatched on the request number and the status
	 * string. Status 200 continues the write, edit, delete and list flows; 404 on the list request
	 * redraws the header with no comments; 500 and 400 stop the refresh spinner and show a failure
	 * or post_vanned/view_vanned toast for the numbers listed, while other numbers get no toast.
	 */
	private ResultListener requestCallback = new ResultListener() {

		@Override
		public void onComplete(ResponseResult result) {
			int requestSeq = result.getRequestName();
			String statusCode = result.getStatusCode();

			if ("200".equals(statusCode)) {
				switch (requestSeq) {
					case 70:	//댓글 작성하기
						try {
							// The server answers with the saved comment; only its comment_srl is
							// used, to attach the chosen image to the new comment.
							final Comment comment = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), Comment.class);

							// Forwards to postCommentWithAttachment with showResult false, which
							// handles the attachment, reloads page 1 and shows the post-complete
							// toast.
							deleteCommentFile2(String.valueOf(comment.comment_srl));

						} catch (Exception e) {
							Logger.exception(TAG3, e);
						}
						break;

					case 80:	//댓글 수정하기
						try {
							final Comment comment = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), Comment.class);

							// true selects the update-complete toast, shown once the attachment
							// step has finished.
							postCommentWithAttachment(String.valueOf(comment.comment_srl), true);

						} catch (Exception e) {
							Logger.exception(TAG3, e);
						}
						break;

					case 90:	//댓글 삭제하기
						try {
							final Comment comment = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), Comment.class);

							// Looked up before any reload so the comment's file list is still
							// available; a comment outside the loaded pages gives null and the
							// file delete is skipped.
							final Comment cmt = findCommentBySrl(comment.comment_srl);

							// Deletes the comment's first attachment if it has one, then reloads
							// page 1 and shows the delete-complete toast.
							deleteCommentFileOrRefresh(cmt, R.string.toast_comment_delete_complete);
						} catch (Exception e) {
							Logger.exception(TAG3, e);
						}
						break;

					case 91:
						try {
							// Success of the request whose toast is the vote message; page 1 is
							// reloaded so the changed counts appear.
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_vote_complete), Toast.LENGTH_SHORT).show();
							loadComments(1);
						} catch (Exception e) {
							Logger.exception(TAG3, e);
						}
						break;

					case 92:
						try {
							// Success of the request whose toast is the blame message; page 1 is
							// reloaded the same way as after a vote.
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_blame_complete), Toast.LENGTH_SHORT).show();
							loadComments(1);
						} catch (Exception e) {
							Logger.exception(TAG3, e);
						}
						break;

					case 93:	//댓글 목록 조회
						try {
							// Page 1, or any page when either list is null, replaces
							// article.comments with a copy; later pages are appended, so after
							// pages 1 and 2 of size 20 the list holds up to 40 comments.
							final ViewArticle view = BoardApiClient.GsonInstance().fromJson(result.getResultMessage(), ViewArticle.class);
							if (view.comment_current_page > 1 && article.comments != null && view.comments != null) {
								article.comments.addAll(view.comments);
							} else {
								article.comments = (view.comments != null) ? new ArrayList<Comment>(view.comments) : null;
							}

							// Header binding and adapter updates wait until the page's images have
							// been preloaded; only this page's comments, not the merged list,
							// reach the adapter.
							new PreloadImagesTask(view).execute();
						} catch (Exception e) {
							// 무시함
						}
						break;
				}
			} else if ("404".equals(statusCode)) {
				if (requestSeq == 93) {
					try {
						// The list request got 404, so the header is redrawn from the current
						// article and the load-more state ends without adding comments.
						bindArticleHeader(null);
					} catch (Exception e) {
						// 무시함
					}
				}
			} else if ("500".equals(statusCode)) {
				try {
					// Stops the pull-to-refresh spinner before any failure toast; request numbers
					// not listed here get no toast at all.
					swipeRefreshLayout.setRefreshing(false);

					switch (requestSeq) {
						case 91:
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_vote_complete_fail), Toast.LENGTH_SHORT).show();
							break;
						case 92:
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_blame_complete_fail), Toast.LENGTH_SHORT).show();
							break;
						case 21:
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_vote_complete_fail), Toast.LENGTH_SHORT).show();
							break;
						case 22:
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_blame_complete_fail), Toast.LENGTH_SHORT).show();
							break;
						case 23:
							Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_guidevote_complete_fail), Toast.LENGTH_SHORT).show();
							break;
					}
				} catch (Exception e) {
					Logger.exception(TAG3, e);
				}
			} else if ("400".equals(statusCode)) {
				// Status 400 stops the spinner and shows toast_view_vanned for request 20 and
				// toast_post_vanned for the write and edit requests.
				swipeRefreshLayout.setRefreshing(false);

				switch (requestSeq) {
					case 20:
						Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_view_vanned), Toast.LENGTH_SHORT).show();
						break;

					case 30:
					case 50:
					case 70:	//댓글 작성
					case 80:	//댓글 수정
						Toast.makeText(PPCommentViewActivity.this, getString(R.string.toast_post_vanned), Toast.LENGTH_SHORT).show();
						break;

				}
			}
		}

		@Override
		public void onError(Exception exception) {
			// Network or parse failure: closes the progress dialog and ends the load-more state;
			// no toast is shown and the list is left as it was.
			hideProgressDialog();
			Logger.exception(TAG3, exception);
			commentListView.onLoadMoreComplete();
		}
	};


	/**
	 * 작성 또는 수정된 댓글에 첨부 이미지를 올리거나, 미리보기가 제거되었으면 기존 첨부파일을 삭제한 다음 댓글을 새로 로드함
	 * @param showResult true 이면 수정 완료 메시지, false 이면 작성 완료 메시지를 보여줌
	 */
	private void postCommentWithAttachment(String commentSrl, final boolean showResult) {
		// Read before the layout is hidden: VISIBLE means the user kept the preview, which for an
		// edit opened by startEditComment means the existing file should stay.
		final boolean keepExistingFile = attachedImageLayout.getVisibility() == View.VISIBLE;
		// Hidden at once so the preview does not linger after sending; a picked image stays in
		// attachedFilePath for the upload below.
		attachedImageLayout.setVisibility(View.GONE);

		final int finalMessageResId = (showResult) ? R.string.toast_comment_update_complete : R.string.toast_comment_post_complete;

		// A picked image takes priority: it is uploaded for this comment serial, and the reload
		// and toast wait for the upload's 200 reply with request number 401.
		if (!StringUtils.isNullOrEmpty(attachedFilePath)) {
			File file = new File(attachedFilePath);
			new BoardApiClient(this, new ResultListener() {

				@Override
				public void onComplete(ResponseResult result) {
					int requestSeq = result.getRequestName();
					String statusCode = result.getStatusCode();

					if ("200".equals(statusCode)) {
						if (requestSeq == 401) {
							try {
								// Cleared only after a successful upload; the next send then has
								// nothing left to upload.
								attachedFilePath = "";
								loadComments(1);
								Toast.makeText(PPCommentViewActivity.this, finalMessageResId, Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								return;
							}
						}
					}
				}

				@Override
				public void onError(Exception exception) {
					// Upload failure is only logged: no reload and no toast follow.
					Logger.exception(TAG3, exception);
				}

			}, true).postCommentFile(board.boardID, String.valueOf(article.document.document_srl), commentSrl, file);
		} else {
			//첨부 미리보기가 제거된 경우 기존 이미지를 삭제하고, 댓글 목록을 refresh 함
			final Comment comment = findCommentBySrl(commentSrl);
			// The first file is deleted only when the preview was removed and the comment still
			// lists files. Example: editing a comment with one image and pressing remove hides the
			// preview, so keepExistingFile is false and that file is deleted. A freshly written
			// comment is not yet in article.comments, so findCommentBySrl gives null and the else
			// branch runs.
			if (!keepExistingFile && comment != null && comment.files != null && comment.files.size() > 0) {
				long fileSrl = comment.files.get(0).file_srl;
				deleteCommentFileAndRefresh(comment.comment_srl, fileSrl, finalMessageResId);
			} else {
				loadComments(1);	//댓글을 새로 로드함
				Toast.makeText(PPCommentViewActivity.this, finalMessageResId, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * commentSrl 로 지정된 댓글의 첨부파일 정보를 삭제함
	 */
	private void deleteCommentFileAndRefresh(long commentSrl, long fileSrl, final int messageResId) {
		// Separate listener so the 411 reply reloads page 1 and shows the caller's toast; errors
		// are only logged. The request takes the file serial before the comment serial.
		new BoardApiClient(this, new ResultListener() {

			@Override
			public void onComplete(ResponseResult result) {
				int requestSeq = result.getRequestName();
				String statusCode = result.getStatusCode();

				if ("200".equals(statusCode)) {
					if (requestSeq == 411) {
						try {
							loadComments(1);
							Toast.makeText(PPCommentViewActivity.this, messageResId, Toast.LENGTH_SHORT).show();
						} catch (Exception e) {
							return;
						}
					}
				}
			}

			@Override
			public void onError(Exception exception) {
				Logger.exception(TAG3, exception);
			}

		}, true).deleteCommentFile(board.boardID, String.valueOf(fileSrl), String.valueOf(commentSrl));
	}

	/**
	 * 댓글에 첨부파일이 있으면 삭제를 요청한 다음 댓글을 새로 로드함
	 * 첨부파일이 없는 경우 댓글을 새로 로드함
	 * @param comment : 댓글 정보
	 */
	private void deleteCommentFileOrRefresh(Comment comment, int messageResId) {

		// A null comment, one not in the loaded pages, or one without files skips the file request
		// and reloads directly.
		if (comment != null && comment.files != null && comment.files.size() > 0) {
			deleteCommentFileAndRefresh(comment.comment_srl, comment.files.get(0).file_srl, messageResId);
		} else {
			loadComments(1);
			Toast.makeText(PPCommentViewActivity.this, messageResId, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 음성 파일을 내려받아 재생함
	 * @param paFileURL : MP3 파일 경로
	 * @param champKey : 챔피언의 key 값
	 */
	private void playSoundClip(final String paFileURL, final String champKey) {
		// A null or empty URL ends here, before any progress dialog is shown.
		if (StringUtils.isNullOrEmpty(paFileURL)) return;

		showProgressDialog(0, R.string.sound_loading);

		// Spaces are percent-encoded before the request. Example: a URL ending in /voice/abc/hello
		// world.mp3 with champKey abc gives file name hello%20world.pa and cache file
		// abc_hello%20world.pa in the sound directory.
		String tempURL = paFileURL.replaceAll(" ", "%20");
		String fileName = tempURL.substring(tempURL.lastIndexOf('/') + 1, tempURL.length());
		// replaceAll changes every "mp3" in the name, not only the extension: "mp3_intro.mp3"
		// becomes "pa_intro.pa".
		fileName = fileName.replaceAll("mp3", "pa");

		// The champion key prefix keeps clips that share a file name under different champions
		// apart in the cache directory.
		File cacheFile = new File(FileUtils.getSoundPath(this), champKey + "_" + fileName);

		CacheFileRequest request = new CacheFileRequest(tempURL,
				cacheFile,
				new FileCallback() {

					@Override
					public void onComplete(final File soundFile) {
						// Dialog, toast and playback work is posted to the UI thread from the
						// download callback.
						PPCommentViewActivity.this
								.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideProgressDialog();

										SoundManager manager = SoundManager.getInstance(PPCommentViewActivity.this);

										// Playback also needs the speech sound setting on,
										// otherwise a settings toast is shown. A null file or one
										// of 400 bytes or less counts as not ready and is not
										// played.
										if (manager.isSoundSpeech()) {
											if (soundFile == null || soundFile.length() <= 400) {
												Toast.makeText(PPCommentViewActivity.this, R.string.settings_sound_not_ready,
														Toast.LENGTH_SHORT).show();
											} else {
												manager.playSoundFile(soundFile);
											}
										} else {
											Toast.makeText(PPCommentViewActivity.this, R.string.settings_sound_status_message,
													Toast.LENGTH_SHORT).show();
										}
									}
								});
					}

					@Override
					public void onError(final Exception exception) {
						Logger.exception(TAG3, exception);

						PPCommentViewActivity.this
								.runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideProgressDialog();

										// An unknown host gets the network message; any other
										// failure, null included, gets the generic load-fail
										// message.
										if ((exception != null) && (exception instanceof UnknownHostException)) {
											Toast.makeText(PPCommentViewActivity.this,
													getString(R.string.sound_net_fail), Toast.LENGTH_SHORT)
													.show();
											return;
										}

										Toast.makeText(PPCommentViewActivity.this, getString(R.string.sound_loading_fail),
												Toast.LENGTH_SHORT).show();

									}
								});
					}
				});

		// The request is only queued; the progress dialog stays up until one of the callbacks
		// hides it.
		RequestManager.getInstance().addToRequestQueue(request);

	}

	/**
	 * commentSrl 에 해당하는 댓글을 현재 글의 댓글 목록에서 찾음
	 */
	private Comment findCommentBySrl(long commentSrl) {
		// Linear search over the merged pages; returns null when there is no article, no comments
		// or no match.
		if (article == null) {
			return null;
		}

		if (article.comments != null && article.comments.size() > 0) {
			for (Comment comment : article.comments) {
				if (comment.comment_srl == commentSrl) {
					return comment;
				}
			}
		}

		return null;
	}

	private Comment findCommentBySrl(String commentSrl) {
		// Long.valueOf throws NumberFormatException on a non-numeric string; the callers here pass
		// strings made from long serials.
		return findCommentBySrl(Long.valueOf(commentSrl));
	}

	/**
	 * Background pass that parses each comment's HTML with the download image getter so images are
	 * fetched before rows are drawn, then binds the header and adds the page to the adapter.
	 */
	private class PreloadImagesTask extends RxAsyncTask<Void, Void, Boolean> {

		/**
		 * Shadows the activity's article: it holds the fetched page, not the merged view.
		 */
		private ViewArticle article = null;

		public PreloadImagesTask(ViewArticle article) {
			this.article = article;
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			//댓글 본문의 이미지를 미리 불러오도록 호출함
			for (final Comment comment : article.comments) {
				// API 24 and up use the flags overload; older versions use the older overload with
				// the same image getter.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
					// The parsed result is discarded; only the image getter's download side effect
					// matters here.
					Html.fromHtml(ImageGetterParser.changeIMGTag(comment.content), Html.FROM_HTML_MODE_LEGACY,
							ImageGetterParser.getImageGetterForDownload(PPCommentViewActivity.this, comment), null);
				} else {
					Html.fromHtml(ImageGetterParser.changeIMGTag(comment.content),
							ImageGetterParser.getImageGetterForDownload(PPCommentViewActivity.this, comment), null);
				}
			}

			// RxJava carries no null result, so the task ends with true
			return true;
		}

		@Override
		protected void onPostExecute(Boolean dummy) {
			super.onPostExecute(dummy);

			// Passes the page, so bindArticleHeader adds just these comments to the adapter.
			bindArticleHeader(article);
		}
	}

	/**
	 * 댓글을 삭제함
	 *
	 * @param comment : 댓글 정보
	 */
	public void deleteComment(final Comment comment) {
		// Logged-out users and a missing profile end silently, with no dialog.
		if (!PPUController.getInstance().isLogined()) {
			return;
		}

		User userInfo = PPUController.getInstance().getMyInfo();
		if (userInfo == null) return;

		long currentUserSrl = userInfo.user_srl;

		//작성자 본인이거나 지정된 계정(729, 10277)인 경우에만 삭제 확인창을 띄움
		if (currentUserSrl == comment.member_srl || currentUserSrl == 729 || currentUserSrl == 10277) {
			// The delete request goes out only after the user confirms; requestCallback then
			// handles the reply as the delete case.
			new ConfirmDialog().show(this, R.mipmap.ic_launcher, getString(R.string.dialog_title_comment_delete),
					getString(R.string.dialog_content_comment_delete),
					getString(R.string.dialog_ok_comment_delete),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							new BoardApiClient(PPCommentViewActivity.this, requestCallback, true).deleteComment(board.boardID,
									"" + comment.comment_srl, "" + comment.document_srl);
						}
					},

					getString(R.string.dialog_cancel), new NoOpClickListener());
		}
	}

	//dp 값을 디바이스 해상도에 맞는 픽셀 값으로 변환함
	@Override
	public int getDPSize(int size) {
		// Truncates toward zero: at density 2.75, 16 dp gives 44 px and 5 dp gives 13 px, since
		// 13.75 is cut down.
		float scale = getResources().getDisplayMetrics().density;
		return (int) ((float) size * scale);
	}

	/**
	 * 조회화면에 나오는 리스트
	 *
	 */
	public class ListCommentAdapter extends BaseAdapter {

		/**
		 * Rows in order of arrival; adapter positions are indexes into this list.
		 */
		private ArrayList<Comment> comments = new ArrayList<Comment>();

		/**
		 * Indexes of rows drawn with the separator layout, view type 1; every other row is type 0.
		 */
		private TreeSet<Integer> separatorPositions   = new TreeSet<Integer>();

		private LayoutInflater inflater;

		/**
		 * Counts only items added by addItem, not separators; reset sets it back to 0.
		 */
		private int itemCount = 0;

		public ListCommentAdapter(Context context) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final Comment item) {
			comments.add(item);
			itemCount++;
			// Each add notifies the list, so a page added one comment at a time causes one
			// notification per comment.
			notifyDataSetChanged();
		}

		public void addSeparatorItem(final Comment item) {
			comments.add(item);
			// Records the new row's index: a separator added after 3 comments is stored as index
			// 3.
			separatorPositions.add(comments.size()-1);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			// The layout choice must match getViewTypeCount so a recycled view always has the
			// layout of its type.
			return separatorPositions.contains(position) ? 1:0;
		}

		@Override
		public int getViewTypeCount() {
			// Two layouts, comment and separator; the list hands back recycled views only to rows
			// of the same type.
			return 2;
		}

		@Override
		public int getCount() {
			return comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row index doubles as the id, so ids shift whenever rows are reset and added
			// again.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return buildCommentView(position, convertView, parent);
		}

		/**
		 * 댓글을 화면에 렌더링함
		 */
		private View buildCommentView(int position, View convertView, ViewGroup parent) {
			int type = getItemViewType(position);

			final Comment comment = comments.get(position);

			final ViewHolder holder;
			// New views are inflated per type and their child views cached in a ViewHolder tag;
			// recycled views reuse that holder without further lookups.
			if (convertView == null) {
				holder = new ViewHolder();

				switch (type)
				{
					case 0:
						convertView = inflater.inflate(R.layout.list_item_article_comment, null);
						holder.txtContent = (TextView)convertView.findViewById(R.id.article_comment_content_text);
						holder.txtNickname = (TextView)convertView.findViewById(R.id.article_comment_nickname_text);
						holder.btnDelete = (ImageButton)convertView.findViewById(R.id.btn_comment_delete);
						holder.btnUpdate = (Button)convertView.findViewById(R.id.btn_comment_update);
						holder.btnBlame = (Button)convertView.findViewById(R.id.btn_comment_blame);
						holder.btnRecommend = (Button)convertView.findViewById(R.id.btn_comment_recommend);
						holder.imgProfileList = (ImageView) convertView.findViewById(R.id.profile_user_image);
						holder.bgProfileList = (ImageView) convertView.findViewById(R.id.article_comment_level_icon);
						holder.imgTab  = (ImageView) convertView.findViewById(R.id.img_commentmode);
						holder.viewLine = convertView.findViewById(R.id.comment_left_line);
						holder.imgFile = (ImageView) convertView.findViewById(R.id.article_comment_image);
						break;
					case 1:
						// The separator layout fills only txtNickname; the other holder fields
						// stay null for this type.
						convertView = inflater.inflate(R.layout.list_item_comment_separator, null);
						holder.txtNickname = (TextView)convertView.findViewById(R.id.article_comment_separator_text);
						break;
				}

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}

			if (comment != null) {
				// Listeners are set again on every bind because a recycled view may have shown
				// another comment.
				holder.imgProfileList.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(PPCommentViewActivity.this, PPUserCardActivity.class);
						// The profile screen is opened by nickname, not by member serial.
						intent.putExtra("user_card", comment.nick_name);

						startActivity(intent);
					}
				});

				int depth = comment.depth;
				// Indentation is capped at depth 11: depth 3 puts the reply marker 48 dp from the
				// left, and depth 14 is drawn like 11, at 176 dp.
				if (depth > 11) depth = 11;

				// Replies show the indented marker and hide the left line; top-level comments,
				// depth 0, do the opposite.
				if (depth > 0) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getDPSize(16), getDPSize(16));
					params.setMargins(depth * getDPSize(16), 0, 0, 0);

					holder.imgTab.setLayoutParams(params);
					holder.imgTab.setVisibility(View.VISIBLE);
					holder.viewLine.setVisibility(View.GONE);

				} else {
					holder.imgTab.setVisibility(View.GONE);
					holder.viewLine.setVisibility(View.VISIBLE);

				}

				// The homepage value is used as the image file name under the member's user-card
				// folder unless it points to the default no-photo image; either picture is cropped
				// to a circle.
				if ((!StringUtils.isNullOrEmpty(comment.homepage)) && (!comment.homepage.contains("no_photo_thumb"))) {
					String imgPath =
							getServer("http://{api_server}/lolhelper/user_card/") + comment.member_srl
									+ "/" + comment.homepage;

					Glide.with(getBaseContext())
							.load(imgPath)
							.apply(RequestOptions.circleCropTransform())
							.into(holder.imgProfileList);

				} else {
					Glide.with(getBaseContext())
							.load(R.drawable.no_photo_thumb)
							.apply(RequestOptions.circleCropTransform())
							.into(holder.imgProfileList);

				}

				PPUserCardActivity.setLevelIcon(comment.member_tier, holder.bgProfileList);
				holder.bgProfileList.setVisibility(View.VISIBLE);
				holder.imgProfileList.setVisibility(View.VISIBLE);

				// Small gray header: stripped nickname, three non-breaking spaces, then the
				// formatted date.
				StringBuffer stringBuffer = new StringBuffer();

				stringBuffer.append("<small><font color=#999999>");
				stringBuffer.append(StringUtils.stripNickname(comment.nick_name) + "&nbsp;&nbsp;&nbsp;");
				stringBuffer.append(DateUtils.parseDateString(comment.regdate, false));
				stringBuffer.append("</font></small>");

				holder.txtNickname.setText(Html.fromHtml(stringBuffer.toString()));

				// Tapping the header starts a reply to this comment, preparing editingComment and
				// the nickname placeholder.
				holder.txtNickname.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						startReplyToComment(comment);
					}
				});

				SpannableStringBuilder mTempSSB = new SpannableStringBuilder();

				String mTempText;
				// Replies show the target's stripped nickname in blue before the text, with the
				// escaped placeholder tag removed.
				if (!StringUtils.isNullOrEmpty(comment.target_nickname)) {

					mTempText = "<font color=#32b5e1>" + StringUtils.stripNickname(comment.target_nickname) + "</font> ";
					if (!StringUtils.isNullOrEmpty(comment.content)) {
						mTempText += comment.content;
						//본문에 남은 <img src="targetNickname"> 코드를 제거함
						mTempText = mTempText.replaceAll("&lt;img src=\"targetNickname\"&gt;", "");
					} else {
						mTempText = mTempText + comment.content;
					}
				} else {
					if (!StringUtils.isNullOrEmpty(comment.content)) {
						// Removes U+FFFC object replacement characters, which stand where an image
						// span sat in edited text.
						mTempText = comment.content.replaceAll("[\\uFFFC]", "");
					} else {
						mTempText = comment.content;
					}
				}

				// Image tags are rewritten by the same ImageGetterParser call that
				// PreloadImagesTask used while preloading.
				mTempText = ImageGetterParser.changeIMGTag(mTempText);

				mTempSSB.append(mTempText);
				mTempSSB.append("</a></p>");

				//링크를 처리함
				StringUtils.LinkClickListener listener = new StringUtils.LinkClickListener() {

					// Links in comment content carry URLs of the form key/param; a tap hands them
					// to onClickImageGetterItem, which opens an info dialog or plays a sound.
					@Override
					public void onClick(View widget, URLSpan span) {
						Logger.e(TAG3, span.getURL());

						try {
							// Example: "item/1001" splits into key "item" and param "1001". A URL
							// without a slash throws ArrayIndexOutOfBoundsException, which is
							// caught and logged.
							String[] result = span.getURL().split("/");
							onClickImageGetterItem(result[0], result[1]);
						} catch (Exception e) {
							Logger.exception(TAG3, e);
						}
					}
				};

				//Image Click Listener 추가함
				StringUtils.setTextViewHTML(holder.txtContent, mTempSSB.toString(),
						ImageGetterParser.getImageGetter(PPCommentViewActivity.this), listener);

				// Only the first uploaded file is shown. The regex "." in replaceFirst matches any
				// character, so the stored name's first character is dropped:
				// "./files/a_thumb.jpg" becomes "/files/a_thumb.jpg" after the web server base.
				ArrayList<UploadedFile> files = comment.files;
				if (files != null && files.size() > 0) {
					UploadedFile uploadfile = comment.files.get(0);
					final String imageUrl = getServer("http://{web_server}/xe") +
							uploadfile.uploaded_filename.replaceFirst(".", "");

					Glide.with(PPCommentViewActivity.this).load(imageUrl).into(holder.imgFile);

					holder.imgFile.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							// Dropping "_thumb" opens the full-size file: "/files/a_thumb.jpg"
							// becomes "/files/a.jpg".
							String url = imageUrl.replace("_thumb", "");
							onClickImageViewer(url);
						}
					});

					holder.imgFile.setVisibility(View.VISIBLE);
				} else {
					holder.imgFile.setVisibility(View.GONE);
				}

				// Edit, delete, report and recommend buttons all act on this row's comment;
				// serials are passed as strings to the dialog helpers.
				holder.btnUpdate.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						startEditComment(comment.comment_srl);
					}
				});
				holder.btnDelete.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						deleteComment(comment);
					}
				});
				holder.btnBlame.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						onClickBlameCommentButton(String.valueOf(comment.comment_srl), comment.nick_name);
					}
				});
				holder.btnRecommend.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						onClickRecommendCommentButton(String.valueOf(comment.comment_srl), comment.nick_name);
					}
				});

				// Status 1 shows report, recommend and edit and enables the profile tap; any other
				// status hides them, while delete follows its own rule below.
				if (comment.status == 1) {
					holder.imgProfileList.setEnabled(true);
					holder.btnBlame.setVisibility(View.VISIBLE);
					holder.btnRecommend.setVisibility(View.VISIBLE);
					holder.btnUpdate.setVisibility(View.VISIBLE);
				} else {
					holder.imgProfileList.setEnabled(false);
					holder.btnBlame.setVisibility(View.GONE);
					holder.btnRecommend.setVisibility(View.GONE);
					holder.btnUpdate.setVisibility(View.GONE);
				}

				// Delete is shown for the author and for serials 729 and 10277, the same rule
				// deleteComment checks before asking.
				User userInfo = PPUController.getInstance().getMyInfo();
				if (userInfo != null) {
					long currentUserSrl = userInfo.user_srl;
					if (currentUserSrl == comment.member_srl || currentUserSrl == 729 || currentUserSrl == 10277) {
						holder.btnDelete.setVisibility(View.VISIBLE);
					} else {
						holder.btnDelete.setVisibility(View.GONE);
					}
				} else {
					holder.btnDelete.setVisibility(View.GONE);
				}
			}

			return convertView;
		}

		/**
		 * 목록을 모두 비움
		 */
		public void reset() {
			// Rows and separator positions are cleared together so view types stay aligned with
			// indexes.
			comments.clear();
			separatorPositions.clear();
			itemCount = 0;

			notifyDataSetChanged();
		}

		/**
		 * Child views of one row, stored as the row's tag so rebinding skips findViewById.
		 */
		public class ViewHolder {

			public TextView txtNickname = null;
			public TextView txtContent = null;
			public ImageButton btnDelete = null;
			public Button btnUpdate = null;
			public Button btnBlame = null;
			public Button btnRecommend = null;
			public ImageView imgProfileList = null;
			public ImageView bgProfileList = null;
			public ImageView imgTab = null;
			public View viewLine = null;
			public ImageView imgFile = null;
		}
	}

	/**
	 * 신고하기 버튼 클릭시 이벤트 처리
	 */
	private void onClickBlameCommentButton(final String commentserl, final String nickName) {
		// The dialog text starts with the stripped nickname; the report request goes out only when
		// the user confirms.
		new ConfirmDialog().show(this, R.mipmap.ic_launcher, getString(R.string.dialog_title_blame),
				StringUtils.stripNickname(nickName) + getString(R.string.dialog_content_comment_blame), getString(R.string.dialog_ok_blame),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						reportComment(commentserl);
					}
				}, getString(R.string.dialog_cancel), new NoOpClickListener());
	}

	/**
	 * 추천하기 버튼 클릭시 이벤트 처리
	 */
	private void onClickRecommendCommentButton(String commentSrl, String nickName) {
		// A standalone listener whose fields are filled before the dialog is shown, so the confirm
		// click knows the activity and the comment serial.
		RecommendClickListener listener = new RecommendClickListener();
		listener.activity = this;
		listener.commentSrl = commentSrl;
		new ConfirmDialog().show(this, R.mipmap.ic_launcher, getString(R.string.dialog_title_vote),
				StringUtils.stripNickname(nickName) + getString(R.string.dialog_content_comment_vote), getString(R.string.dialog_ok_vote),
				listener, getString(R.string.dialog_cancel), new NoOpClickListener());
	}

	/**
	 * commentSeq 에 해당하는 댓글에 대해 추천 요청함
	 */
	final void recommendComment(String commentSrl) {
		// Package-private so RecommendClickListener can call it; the reply goes to
		// requestCallback.
		new BoardApiClient(this, requestCallback, true).getCommentRecommend(board.boardID, commentSrl);
	}

	/**
	 * commentSeq 에 해당하는 댓글에 대해 신고하기 요청함
	 */
	private void reportComment(String commentSrl) {
		// The reply goes to requestCallback, like every other request built with it.
		new BoardApiClient(this, requestCallback, true).getCommentBlame(board.boardID, commentSrl);
	}

	/**
	 * page 번 페이지에 있는 댓글 정보를 가져옴
	 */
	private void loadComments(int page) {
		// Without a board or article there is nothing to ask for, so no request is sent.
		if (board == null) {
			return;
		}
		if (article == null) {
			return;
		}

		boolean needProgress = false;

		//처음 페이지를 로딩할 때는 현재 나온 내용을 삭제시키고, progress dialog 를 표시함
		if (page == 1 && commentAdapter != null) {
			// Page 1 clears the adapter so the reloaded comments do not appear after the old ones.
			commentAdapter.reset();
			refreshCommentList();
			needProgress = true;
		}

		// Only page-1 loads show a progress dialog; later pages load without one.
		new BoardApiClient(this, requestCallback, needProgress).getCommentList(board.boardID, article.document.document_srl, page);
	}

	/**
	 * 댓글 정보를 수정함
	 *
	 * @param commentIndex : 댓글 관리번호
	 */
	private void startEditComment(long commentIndex) {
		try {
			// Comments outside the loaded pages cannot be edited; the call returns with the editor
			// untouched.
			final Comment comment = findCommentBySrl(commentIndex);
			if (comment == null) {
				return;
			}

			// A positive serial switches the send button to the update path.
			replyTargetSrl = commentIndex;

			//첨부이미지가 있는 경우 미리보기 화면에 대해 보여줌
			if (comment.files != null && comment.files.size() > 0) {
				// Only the first file is previewed; the visible layout tells
				// postCommentWithAttachment to keep that file. attachedFilePath is left unchanged,
				// so nothing is uploaded unless a new image is picked.
				String uploadedFileName = comment.files.get(0).uploaded_filename;
				if (!StringUtils.isNullOrEmpty(uploadedFileName) && attachedImageView != null) {
					String imgPath =
							getServer("http://{web_server}/xe")
									+ uploadedFileName.replaceFirst(".", "");
					Glide.with(this)
							.load(imgPath)
							.into(attachedImageView);

					attachedImageLayout.setVisibility(View.VISIBLE);
				}
			}

			//텍스트에서 "<",">" 로 변환된 부분을 다시 되돌림
			String raw = comment.content.replace("&lt;", "<").replace("&gt;", ">");
			// Cleared first so a reply placeholder or earlier text does not remain in front of the
			// restored content.
			commentEditor.setText("");
			commentEditor.setImageGetterText(raw);
			// The caret goes to the end of the restored text.
			commentEditor.setSelection(commentEditor.length());
			commentEditor.requestFocus();

		} catch (Exception e) {
			Logger.exception(TAG3, e);
		}
	}

	/**
	 * 댓글에 대한 답글 작성을 시작함
	 *
	 * @param parent : 답글 대상 댓글 정보
	 */
	private void startReplyToComment(final Comment parent) {
		try {
			if (editingComment != null) {
				editingComment = null;
			}

			// -1 leaves edit mode so the send button takes the write path.
			replyTargetSrl = -1;
			// Prepared reply: it keeps the parent's head, links to the parent and its author, and
			// sits one level deeper, so a reply to a depth 2 comment gets depth 3.
			editingComment = new Comment();
			editingComment.head = parent.head;
			editingComment.parent_srl = parent.comment_srl;
			editingComment.target_nickname = parent.nick_name;
			editingComment.target_srl = parent.member_srl;
			editingComment.depth = parent.depth + 1;

			//대상 사용자의 nickname 에 해당하는 <img src="targetNickname"> 코드를 만듦
			Html.ImageGetter imageGetter = new Html.ImageGetter() {

				@Override
				public Drawable getDrawable(String source) {
					// Only the placeholder source is drawn, as the parent's nickname in blue at
					// size 13; any other source yields no drawable.
					if (source.equals("targetNickname")) {
						String mNickname = StringUtils.stripNickname(parent.nick_name);

						TextDrawable draw = new TextDrawable(PPCommentViewActivity.this);

						draw.setText(mNickname + " ");
						draw.setTextColor(Color.parseColor("#32b5e1"));
						draw.setTextSize(13.0F);

						// A drawable needs bounds to take up space in the text; its intrinsic size
						// fits the nickname text.
						draw.setBounds(0, 0, draw.getIntrinsicWidth(), draw.getIntrinsicHeight());
						return draw;
					}

					return null;
				}
			};

			//대상 사용자의 닉네임에 해당하는 텍스트를 붙임, ImageGetter 를 등록함
			Spanned htmlSpan = Html.fromHtml("<img src=\"targetNickname\">", imageGetter, null);

			// The editor now holds an image span for the placeholder; the send button finds it
			// through Html.toHtml and sends the content as a reply.
			commentEditor.setText(htmlSpan);
			commentEditor.setSelection(commentEditor.length());
			commentEditor.requestFocus();

		} catch (Exception e) {
			// 무시함
		}
	}

	/**
	 * 새로 작성한 댓글에 첨부 이미지를 반영함
	 */
	private void deleteCommentFile2(String commentSrl) {
		// Forwards with showResult false so the post-complete toast is shown after the attachment
		// step.
		postCommentWithAttachment(commentSrl, false);
	}

	/**
	 * 댓글 정보를 수정한 다음 편집 상태를 종료함
	 */
	private void updateComment(long comment_srl, String content) {
		BoardApiClient client = new BoardApiClient(this, requestCallback, true);

		User userInfo = PPUController.getInstance().getMyInfo();
		if (userInfo != null) {
			// Only serial and content are sent; other fields of the original comment are not
			// included.
			Comment comment = new Comment();
			comment.comment_srl = comment_srl;
			comment.content = content;

			// A prepared reply is dropped once an edit is sent.
			editingComment = null;

			client.postCommentUpdate(board.boardID, comment);
		} else {
			// No profile info: the login popup is shown instead of sending.
			showLoginPopup();
		}
	}

	/**
	 * 새 댓글 또는 답글을 작성함(isModify 가 true 이면 준비된 답글 정보를 사용함)
	 */
	private void writeComment(String content, boolean isModify) {

		BoardApiClient client = new BoardApiClient(this, requestCallback, true);

		User userInfo = PPUController.getInstance().getMyInfo();
		if (userInfo != null) {
			String nickName = userInfo.nick_name;

			Comment comment = null;

			// isModify true means the editor held the reply placeholder, so the prepared reply
			// with its parent and depth is sent; otherwise a fresh Comment is built.
			if (editingComment != null && isModify) {
				comment = editingComment;
			} else {
				comment = new Comment();
			}

			if (comment != null) {
				comment.content = content;
				comment.nick_name = nickName;
				// The nickname comes from the logged-in profile, and the document serial ties the
				// comment to this post.
				comment.document_srl = article.document.document_srl;

				// Cleared before sending so the next send starts without reply data.
				editingComment = null;

				client.postCommentWrite(board.boardID, comment);
			}
		} else {
			showLoginPopup();
		}
	}

	/**
	 * 댓글 목록내의 내용을 refresh 함
	 */
	private void refreshCommentList() {
		if (commentAdapter == null)
			return; // commentAdapter 가 null 인 경우 activity 가 종료된 경우임

		// Posted to the UI thread so callers on any thread can use it; it also ends the load-more
		// state.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				commentAdapter.notifyDataSetChanged();
				commentListView.onLoadMoreComplete();
			}
		});
	}

	private void showInsertMenu() {
		// Shows a titleless dialog with a transparent background. Each button starts a picker with
		// a request code that onActivityResult turns into a token type through
		// getInsertKeyForRequest, then dismisses the dialog.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		final LinearLayout linear = (LinearLayout) inflater.inflate(R.layout.dialog_insert_menu, null);

		final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.Theme_IOS));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(linear);
		dialog.show();

		Button btnChamp = (Button) linear.findViewById(R.id.btnChamp);
		Button btnSkin = (Button) linear.findViewById(R.id.btnSkin);
		Button btnSkill = (Button) linear.findViewById(R.id.btnSkill);
		Button btnItem = (Button) linear.findViewById(R.id.btnItem);
		Button btnSound = (Button) linear.findViewById(R.id.btnSound);
		Button btnBradaBex = (Button) linear.findViewById(R.id.btnBradaBex);
		Button btnSummoner = (Button) linear.findViewById(R.id.btnSummoner);

		btnChamp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, ChampionSelectActivity.class);
				// One picker serves champion, sound and skill; the extra tells it which, and
				// request codes 7, 9 and 8 tell the results apart.
				intent.putExtra("fromppboard", "champion");
				startActivityForResult(intent, 7);

				dialog.dismiss();
			}
		});

		btnSkin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, SkinSelectActivity.class);
				intent.putExtra("fromppboard", true);
				startActivityForResult(intent, 14);

				dialog.dismiss();
			}
		});

		btnSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, ChampionSelectActivity.class);
				intent.putExtra("fromppboard", "sound");
				startActivityForResult(intent, 9);

				dialog.dismiss();
			}
		});

		btnSkill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, ChampionSelectActivity.class);
				intent.putExtra("fromppboard", "skill");
				startActivityForResult(intent, 8);

				dialog.dismiss();
			}
		});

		btnItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, ItemSelectActivity.class);
				intent.putExtra("fromppboard", true);
				startActivityForResult(intent, 10);

				dialog.dismiss();
			}
		});

		btnBradaBex.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, BradaBexActivity.class);
				intent.putExtra("fromppboard", true);
				startActivityForResult(intent, 16);

				dialog.dismiss();
			}
		});

		btnSummoner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(PPCommentViewActivity.this, SummonerSpellActivity.class);
				intent.putExtra("fromppboard", true);
				startActivityForResult(intent, 12);

				dialog.dismiss();
			}
		});
	}

	/**
	 * @param title 타이틀
	 * @param drawable 이미지 이름
	 * @param subMsg 서브메시지(HTML), 항목에 대한 설명이 기입되어 있음
	 */
	@SuppressWarnings("deprecation")
	private void showInfoDialog(String title, String drawable, String subMsg) 
	{
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		int screenWidth = displaymetrics.widthPixels;
		// Text size comes from the screen width: 1080 px wide gives 1080 / 6 = 180, then 180 / 5 =
		// 36 px.
		int textPadding = screenWidth / 6;

		TextView mExplainView = new TextView(this);
		// Padding is in raw pixels, not dp.
		mExplainView.setPadding(20, 20, 20, 20);
		mExplainView.setTextColor(getResources().getColor(R.color.text_explain_gray));
		mExplainView.setText(Html.fromHtml(subMsg));
		mExplainView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPadding / 5);

		ResourceIdResolver resource = ResourceIdResolver.getInstance(this);
		// The drawable name is resolved to a resource id at run time.
		int resourceId = resource.getResID(drawable);

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), resourceId);
		int compressTo = 100;
		// The icon is scaled to 100 x 100 px without filtering, whatever the source size.
		BitmapDrawable bitmap = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bmp, compressTo, compressTo, false));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setIcon(bitmap);
		builder.setView(mExplainView);
		// A null listener means OK only closes the dialog.
		builder.setPositiveButton(android.R.string.ok, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * 이미지 첨부 메뉴(촬영, 앨범, 그리기, 첨부 취소)를 보여줌
	 */
	private void showAttachMenu() {
		// Same dialog style as the insert menu; camera, album and drawing start pickers with
		// request codes 0, 1 and 3, and remove clears the pending attachment.
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		final LinearLayout linear = (LinearLayout) inflater.inflate(R.layout.dialog_attach_menu, null);

		final Dialog dialog = new Dialog(new ContextThemeWrapper(this, R.style.Theme_IOS));
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(linear);
		dialog.show();

		ImageButton btnClose = (ImageButton) linear.findViewById(R.id.close_button);
		Button btnCamera = (Button) linear.findViewById(R.id.attach_camera_button);
		Button btnAlbum = (Button) linear.findViewById(R.id.attach_album_button);
		Button btnDrawing = (Button) linear.findViewById(R.id.attach_drawing_button);
		Button btnRemove = (Button) linear.findViewById(R.id.attach_remove_button);

		btnClose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		btnCamera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				captureImage();
				dialog.dismiss();
			}
		});

		btnAlbum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				pickImageFromAlbum();
				dialog.dismiss();
			}
		});

		btnDrawing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				startDrawing();
				dialog.dismiss();
			}
		});

		btnRemove.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Clears bitmap, path and preview; with the preview hidden, a following edit send
				// deletes the comment's existing file.
				attachedImageView.setImageBitmap(null);
				attachedFilePath = "";
				attachedImageLayout.setVisibility(View.GONE);
				dialog.dismiss();
			}
		});
	}

	/**
	 * 글 제목, 작성자 정보를 표시하고 받아온 댓글을 목록에 추가함
	 *
	 * @param viewArticle : 받아온 댓글 정보, 없으면 null
	 */
	private void bindArticleHeader(ViewArticle viewArticle) {
		// Header HTML is built first, with inline icons written as img tags whose sources the
		// ImageGetter below turns into drawables.
		StringBuffer buffer = new StringBuffer();

		// Star only for non-notice posts with at least commentsPerPage votes.
		if (article.document.is_notice.equalsIgnoreCase("n") && article.document.voted_count >= commentsPerPage) {
			buffer.append("<img src=img_star>&nbsp;");
		}

		// title_color "N" means the default black; any other value is used as the hex color.
		buffer.append("<font size=1 color=#"
				+ (!article.document.title_color.equalsIgnoreCase("N") ? article.document.title_color : "000000") + ">");

		String title = StringUtils.removeHtmlTag(article.document.title);
		if (!StringUtils.isNullOrEmpty(article.document.tags)) {
			// Tags holding "$@" put the part after the first "$@" in brackets: "x$@Guide" splits
			// into "x" and "Guide", giving "[Guide] title". Tags without "$" are shown whole in
			// brackets unless they contain "youtube", which adds nothing; other tags with "$" add
			// nothing either.
			if (article.document.tags.contains("$@")) {
				title = "[" + article.document.tags.split("[$]@")[1] + "] " + title;
			} else if (!article.document.tags.contains("$")) {
				if (article.document.tags.contains("youtube")) {
					title = "" + title;
				} else {
					title = "[" + article.document.tags + "] " + title;
				}
			}
		}

		if (article.document.title_bold.equalsIgnoreCase("Y")) {
			buffer.append("<b>" + title + "</b>");
		} else {
			buffer.append(title);
		}
		buffer.append("</font>");

		if (!StringUtils.isNullOrEmpty(article.document.getYoutubeUrl())) {
			buffer.append("&nbsp;&nbsp;<img src=img_youtube>");
		}
		if (article.document.uploaded_count > 0L) {
			buffer.append("&nbsp;&nbsp;<img src=img_photo>");
		}
		if (article.document.hasBuilderData()) {
			buffer.append("&nbsp;&nbsp;<img src=img_builder>");
		}

		// "new" is for posts registered within a day; otherwise "up" appears when last_update is
		// later than regdate and itself within a day.
		if (DateUtils.isInADay(article.document.regdate)) {
			buffer.append("&nbsp;&nbsp;<img src=img_new>");
		} else {
			Article document = article.document;
			if (DateUtils.compareDateString(document.last_update, document.regdate) > 0
					&& DateUtils.isInADay(article.document.last_update)) {
				buffer.append("&nbsp;&nbsp;<img src=img_up>");
			}
		}

		buffer.append("<br/><small><font color=#999999>");
		// Notices and the hos_terms board show no date.
		if (!article.document.is_notice.equalsIgnoreCase("Y") && !board.boardID.equalsIgnoreCase("hos_terms")) {
			buffer.append(DateUtils.parseDateString(article.document.regdate, false));
			buffer.append("&nbsp;&nbsp;|&nbsp;&nbsp;");
		}
		buffer.append(getString(R.string.subject_nickname));
		buffer.append(" ");

		long writerSrl = article.document.member_srl;
		// Writers with serials 185 and 14286 get the sheriff icon, drawn at 14 by the getter
		// below.
		if (writerSrl == 185L || writerSrl == 14286L) {
			buffer.append("<img src=img_sheriff>");
		}

		// Captured for the profile click listener, which runs after this method returns.
		final String writerNickname = article.document.nick_name;

		//공지 글이나 패치노트/공지 게시판이 아니면 작성자 프로필을 보여줌
		if (!article.document.is_notice.equalsIgnoreCase("Y")) {
			// Because && binds tighter than ||, this reads: no board, an empty board ID, or a
			// board that is neither the patch-note nor the notice board.
			if (board == null || StringUtils.isNullOrEmpty(board.boardID)
					|| !board.boardID.equalsIgnoreCase("lolhelper_patchnote")
					&& !board.boardID.equalsIgnoreCase("lolntalk_notice")) {
				if (!StringUtils.isNullOrEmpty(article.document.homepage)
						&& !article.document.homepage.contains("no_photo_thumb")) {
					// Built like the comment rows' profile URL, from member serial and homepage
					// under the user-card folder.
					String imgPath = getServer("http://{api_server}/lolhelper/user_card/") + article.document.member_srl
							+ "/" + article.document.homepage;

					Glide.with(getBaseContext())
							.load(imgPath)
							.apply(RequestOptions.circleCropTransform())
							.into(writerProfileView);
				} else {
					Glide.with(getBaseContext())
							.load(R.drawable.no_photo_thumb)
							.apply(RequestOptions.circleCropTransform())
							.into(writerProfileView);
				}

				// Tier icon and profile picture are shown together, and a tap opens the writer's
				// card by nickname.
				PPUserCardActivity.setLevelIcon(article.document.member_tier, levelIconView);
				writerProfileView.setVisibility(View.VISIBLE);
				levelIconView.setVisibility(View.VISIBLE);

				writerProfileView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						Intent intent = new Intent(PPCommentViewActivity.this, PPUserCardActivity.class);
						intent.putExtra("user_card", writerNickname);
						startActivity(intent);
					}
				});
			} else {
				writerProfileView.setVisibility(View.GONE);
				levelIconView.setVisibility(View.GONE);
			}
		} else {
			writerProfileView.setVisibility(View.GONE);
			levelIconView.setVisibility(View.GONE);
		}

		// Meta line: nickname, then view, like and comment counts separated by bars.
		buffer.append(StringUtils.stripNickname(article.document.nick_name))
				.append("&nbsp;&nbsp;|&nbsp;&nbsp;").append(getString(R.string.subject_view_count)).append(" ")
				.append(article.document.readed_count).append("&nbsp;&nbsp;|&nbsp;&nbsp;").append(getString(R.string.subject_like_count))
				.append(" ").append(article.document.voted_count).append("&nbsp;&nbsp;|&nbsp;&nbsp;")
				.append(getString(R.string.subject_comment_count)).append(" ").append(article.document.comment_count)
				.append("<br/></font></small>");

		// Resolves the icon keys written above, at getPixelInDP sizes of 16 x 16 for most, 29 x 16
		// for new and up, and 14 x 14 for the sheriff; unknown or empty sources return null.
		titleView.setText(Html.fromHtml(buffer.toString(), new Html.ImageGetter() {

			@SuppressWarnings("deprecation")
			@Override
			public Drawable getDrawable(String source) {
				if (!StringUtils.isNullOrEmpty(source)) {
					Drawable draw;
					if (source.equalsIgnoreCase("img_photo")) {
						draw = getResources().getDrawable(R.drawable.icon_photo);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F));
						return draw;
					}
					if (source.equalsIgnoreCase("img_youtube")) {
						draw = getResources().getDrawable(R.drawable.icon_youtube);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F));
						return draw;
					}
					if (source.equalsIgnoreCase("img_builder")) {
						draw = getResources().getDrawable(R.drawable.icon_builder);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F));
						return draw;
					}
					if (source.equalsIgnoreCase("img_new")) {
						draw = getResources().getDrawable(R.drawable.board_new);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 29.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F));
						return draw;
					}
					if (source.equalsIgnoreCase("img_up")) {
						draw = getResources().getDrawable(R.drawable.board_up);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 29.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F));
						return draw;
					}
					if (source.equalsIgnoreCase("img_star")) {
						draw = getResources().getDrawable(R.drawable.icon_star);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 16.0F));
						return draw;
					}
					if (!StringUtils.isNullOrEmpty(source) && source.equalsIgnoreCase("img_sheriff")) {
						draw = getResources().getDrawable(R.drawable.icon_sheriff);
						draw.setBounds(0, 0,
								(int) ImageUtils.getPixelInDP(getResources(), 14.0F),
								(int) ImageUtils.getPixelInDP(getResources(), 14.0F));
						return draw;
					}
				}

				return null;
			}
		}, null));

		ArrayList<Comment> loadedComments;
		// Only a fetched page with comments updates paging and the adapter; the 404 path passes
		// null and just ends the load-more state.
		if (viewArticle != null && (loadedComments = viewArticle.comments) != null) {
			// The total comes from the document's comment_count, not from the page, so load-more
			// relies on the header count.
			totalCommentCount = (int) article.document.comment_count;
			pageSize = viewArticle.comment_page_size;
			currentPage = viewArticle.comment_current_page;

			// Only this page's comments are appended; earlier pages stay in the adapter because
			// loadComments resets it only for page 1.
			for (Comment comment : loadedComments) {
				commentAdapter.addItem(comment);
			}

			refreshCommentList();

			// Scrolls back to the top after a fresh, non-empty first page.
			if (viewArticle.comment_current_page == 1 && viewArticle.comments.size() > 0) {
				commentListView.setSelection(0);
			}
		} else {
			commentListView.onLoadMoreComplete();
		}

		// Stops the pull-to-refresh spinner in both cases.
		swipeRefreshLayout.setRefreshing(false);
	}

	/**
	 * 그림 그리기 화면을 띄움
	 */
	protected void startDrawing() {
		// Request code 3: onActivityResult takes the returned data URI as the attachment.
		startActivityForResult(new Intent(this, PPDrawingActivity.class), 3);
	}

	/**
	 * 앨범에서 이미지를 선택함
	 */
	protected void pickImageFromAlbum() {
		// Request code 1: the picked image is later copied into a local crop file.
		Intent intent = new Intent("android.intent.action.PICK");
		intent.setType("vnd.android.cursor.dir/image");
		startActivityForResult(intent, 1);
	}

	/**
	 * 카메라로 촬영한 이미지를 pendingImageUri 에 저장하도록 요청함
	 */
	protected void captureImage() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
		// The target file is created first and passed as the "output" extra so the camera writes
		// there; case 0 in onActivityResult then reads pendingImageUri.
		pendingImageUri = FileUtils.createSaveCropFile(this);
		intent.putExtra("output", pendingImageUri);
		startActivityForResult(intent, 0);
	}

	/**
	 * Dispatches a tapped token by its key; unknown keys do nothing.
	 */
	public void onClickImageGetterItem(String key, String param) {
		if (key.equals("skill")) {
			// Skill tokens are "championKey$spellKey", e.g. "abc$Q"; fewer than two parts are
			// ignored, and so is an unknown champion.
			String[] params = param.split("\\$");
			if (params != null && params.length > 1) {
				String championKey = params[0];
				String spellKey = params[1];

				ChampionDetail champInfo = ChampionManager.getInstance().getChampionDetailInfoByKey(championKey);
				if (champInfo == null) {
					return;
				}
				SpellInfo spellInfo = champInfo.getChampionSpellInfoByKey(spellKey);
				// The title shows the spell name followed by its shortcut in parentheses.
				showInfoDialog(spellInfo.getName() + "(" + spellInfo.getShortCut() + ")", spellInfo.getImageName(),
						spellInfo.getDescription());
			}
		} else if (key.equals("sound")) {
			String[] params = param.split("\\$");
			if (params != null && params.length > 1) {
				String championKey = params[0];
				String soundPath = params[1];
				// Sound tokens name a clip under the champion's voice folder; ".mp3" is appended
				// before the download.
				playSoundClip(getServer("http://{static_server}/lolhelper/voice/") + championKey + "/" + soundPath
						+ ".mp3", championKey);
			}
		} else if (key.equals("item")) {
			// Item, mastery, rune and bradabex params are numeric IDs; a non-numeric one throws
			// NumberFormatException.
			ItemInfo itemInfo = ItemCategoryCache.getInstance().getItemInfoByID(Integer.parseInt(param));
			showInfoDialog(itemInfo.getName(), itemInfo.getImageName(), itemInfo.getExplainText());
		} else if (key.equals("mastery")) {
			MasteryInfo masteryInfo = MasteryManager.getInstance().getMasteryInfoByID(Integer.parseInt(param));
			showInfoDialog(masteryInfo.getNameKR(), masteryInfo.getImageName(), masteryInfo.getAllText());
		} else if (key.equals("summonerspell")) {
			SummonerSpellRepository repository = SummonerSpellRepository.getInstance();
			SummonerSpell summoner = new SummonerSpell(repository.getSummonerSpellInfoByKey(param));

			// The description gets an orange block with required summoner level, cooldown in
			// seconds, and range unless range is null or "self".
			String desc = summoner.getDescription() + "<br><br>";

			desc += "<font color=#ff9900>";
			desc += getString(R.string.description_require_summoner_level) + " " + summoner.getSummonerLevel() + "<br>";
			desc += getString(R.string.description_cooldown) + " " + summoner.getCooldown() + "초<br>";

			if (summoner.getRange() != null && !summoner.getRange().equals("self")) {
				desc += getString(R.string.description_range) + " " + summoner.getRange() + "<br>";
			}
			desc += "</font>";

			showInfoDialog(summoner.getName(), summoner.getImageName(), desc);

		} else if (key.equals("rune")) {
			RuneRepository repository = RuneRepository.getInstance();
			RuneInfo rune = new RuneInfo(repository.getRuneInfoByID(Integer.parseInt(param)));
			showInfoDialog(rune.getName(), rune.getImageName(), rune.getDescription());
		} else if (key.equals("bradabex")) {
			// Fully qualified because another RuneRepository is imported for the rune case.
			app.bradabex.data.RuneRepository repository2 = app.bradabex.data.RuneRepository.getInstance();
			BradaBexInfo bradabex = repository2.getBradaBexInfoByID(Integer.parseInt(param));
			showInfoDialog(bradabex.getName(), bradabex.getImageName(), bradabex.getDescription());
		}
	}

	public void onClickImageViewer(String url) {
		// Opens the viewer with the image URL and "screen" set to false.
		Intent intent = new Intent(this, PPImageViewerActivity.class);
		intent.putExtra("image", url);
		intent.putExtra("screen", false);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		// Cancelled or failed pickers leave the editor and the preview unchanged.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
			case 0:	//카메라 촬영, 저장 경로는 pendingImageUri 에 이미 지정됨
				break;

			case 1:	//앨범에서 선택
			case 3:	//그림 그리기
				// Album and drawing results carry a content URI in their data.
				pendingImageUri = intent.getData();

				if (requestCode == 1) {
					// Album picks that cannot be resolved to a local file are refused with a
					// toast.
					Uri uri = FileUtils.getImageUri(pendingImageUri, this);
					if (uri == null) {
						Toast.makeText(this, R.string.not_local_file, Toast.LENGTH_SHORT).show();
						return;
					}

					// The album image is copied into a new crop file with the same extension, so
					// the resizing below overwrites the copy, not the album original.
					pendingImageUri = FileUtils.createSaveCropFile(this, FileUtils.getFileExtension(uri, this));
					FileUtils.copyAlbumFile(uri, new File(pendingImageUri.getPath()), this);
				}
				break;

			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			case 16: {
				// Token type comes from the request code; the picker returns key, image name and
				// display name.
				String typeOfKey = getInsertKeyForRequest(requestCode);

				String key = intent.getStringExtra("key");
				String imageName = intent.getStringExtra("imageName");
				String name = intent.getStringExtra("name");

				// Two tokens per pick: an image token, then a text token with the display name.
				commentEditor.addImageGetter("image", typeOfKey, key, imageName);
				commentEditor.addImageGetter("text", typeOfKey, key, name);
				commentEditor.requestFocus();
				// Returns so the attachment preview below is skipped.
				return;
			}

			default:
				return;
		}

		//첨부할 이미지를 준비하여 미리보기에 표시함
		try {
			// Path of the camera file, the album copy or the drawing result.
			final String path = pendingImageUri.getPath();
			// Non-GIF images are decoded, rotated by ImageUtils.rotateBitmap, shrunk when a side
			// exceeds 1024 px, and written back to the same path before upload; GIFs are only
			// size-checked.
			if (!FileUtils.getFileExtension(path).equalsIgnoreCase(".gif")) {
				if (attachedImageView != null) {
					Bitmap givenImageBitmap = BitmapFactory.decodeFile(path);
					Bitmap finalImageBitmap = ImageUtils.rotateBitmap(path, givenImageBitmap);

					// Example: a 3000 x 2000 photo exceeds 1024 and goes through getResizedBitmap
					// with 1024; an 800 x 600 photo is kept as it is.
					if (finalImageBitmap.getWidth() > 1024 || finalImageBitmap.getHeight() > 1024) {
						finalImageBitmap = ImageUtils.getResizedBitmap(finalImageBitmap, 1024);
					}

					// Writing back means the uploaded file is the processed bitmap, not the
					// original file.
					ImageUtils.saveBitmapToFileCache(finalImageBitmap, path);

					attachedImageView.setImageBitmap(finalImageBitmap);
					attachedFilePath = path;
					attachedImageLayout.setVisibility(View.VISIBLE);
				}
			} else {
				if (attachedImageView != null) {
					final File image = new File(path);
					if (image.exists() && image.isFile()) {
						// The limit is 10 * 1024 * 1024 = 10,485,760 bytes; larger GIFs get a
						// toast and no preview.
						if (image.length() > 1024 * 1024 * 10) {
							Toast.makeText(PPCommentViewActivity.this, "10" + getString(R.string.toast_upload_filesize_over),
									Toast.LENGTH_SHORT).show();
						} else {
							Bitmap finalImageBitmap = BitmapFactory.decodeFile(path);
							attachedImageView.setImageBitmap(finalImageBitmap);
							attachedFilePath = path;
							attachedImageLayout.setVisibility(View.VISIBLE);
						}
					} else {
						Toast.makeText(PPCommentViewActivity.this, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} catch (Exception e) {
			// Any failure, such as a bitmap that cannot be decoded, is logged and answered with
			// the upload-fail toast.
			Logger.exception(TAG3, e);
			Toast.makeText(PPCommentViewActivity.this, R.string.toast_upload_fail, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_comment_view);

		DisplayMetrics dm = this.getResources().getDisplayMetrics();

		int packetSize = dm.heightPixels;

		Intent intent = getIntent();
		// Without extras the method returns before any view is bound, leaving board and article
		// null.
		if (intent == null || intent.getExtras() == null) {
			Logger.e(TAG3, "intent is null");
			return;
		}

		initHomeActionBar();
		createSideMenu();

		Bundle bundle = intent.getExtras();
		Board temp = (Board) bundle.getSerializable("ppboard");
		try {
			// The serialized board is used only for its ID; the controller's instance replaces it.
			board = PPUController.getInstance().getBoardByBoardID(temp.boardID);
		} catch (PPUController.BoardNotFoundException e1) {
			// A lookup failure is printed and leaves board null, which the next check turns into a
			// toast and finish.
			e1.printStackTrace();
		}

		if (board == null) {
			Toast.makeText(this, R.string.toast_error_no_article, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		// The article arrives in the intent; its comments list is replaced by the first fetched
		// page.
		article = (ViewArticle) getIntent().getSerializableExtra("key_article");

		titleView = (TextView) findViewById(R.id.article_title_text);
		writerProfileView = (ImageView) findViewById(R.id.article_writer_profile_image);
		levelIconView = (ImageView) findViewById(R.id.article_writer_level_icon);

		swipeRefreshLayout = (SwipeRefreshLayout)findViewById(R.id.scroll_view);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				//지정된 계정(729, 10277)이 아니면 5초 동안 당겨서 새로고침을 막음
				if (PPUController.getInstance().getMyInfo() != null
						&& (PPUController.getInstance().getMyInfo().user_srl == 729 ||
							PPUController.getInstance().getMyInfo().user_srl == 10277)) {
					// These accounts refresh at once and keep swipe enabled.
					loadComments(1);
					swipeEnabled = true;
					swipeRefreshLayout.setEnabled(true);
				} else {
					// Swipe is disabled before loading and re-enabled after 5000 ms by a Handler
					// on the current thread's looper.
					swipeEnabled = false;
					swipeRefreshLayout.setEnabled(false);
					loadComments(1);
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							swipeEnabled = true;
							swipeRefreshLayout.setEnabled(true);
						}
					}, 5000);
				}
			}
		});

		commentListView = (LoadMoreListView) findViewById(R.id.list);
		// Built with the application context, which serves only as the source of the inflater.
		commentAdapter = new ListCommentAdapter(getApplicationContext());
		commentListView.setAdapter(commentAdapter);
		commentListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Example: 45 comments and 20 per page; on page 2, 45 > 40, so page 3 loads; on
				// page 3, 45 > 60 is false and load-more just completes.
				if (totalCommentCount > currentPage * pageSize) {
					loadComments(currentPage + 1);
				} else {
					commentListView.onLoadMoreComplete();
				}
			}
		});

		commentListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Top offset of the first visible row, or 0 when the list has no children.
				int topRowVerticalPosition =
						(commentListView == null || commentListView.getChildCount() == 0) ?
								0 : commentListView.getChildAt(0).getTop();

				// During the 5-second lockout the listener leaves swipe disabled; otherwise
				// pull-to-refresh is allowed only when the list is scrolled to the very top.
				if (swipeEnabled) {
					swipeRefreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
				}
			}
		});

		commentEditor = (ImageGetterEditText) findViewById(R.id.comment_edit_text);
		sendButton = (ImageButton) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (PPUController.getInstance().isLogined()) {
					// The editor's markup, image-getter tokens included.
					String content = commentEditor.getImageGetterText();

					if (!StringUtils.isNullOrEmpty(content)) {
						//replyTargetSrl 값이 0 보다 클 경우 기존 댓글을 수정함
						if (replyTargetSrl > 0) {
							// Edit path: the reply placeholder tag is stripped, the update is
							// sent, and edit mode ends.
							commentEditor.setText("");
							content = content.replace("<img src=\"targetNickname\">", "");

							updateComment(replyTargetSrl, content);
							replyTargetSrl = -1;
						} else {
							boolean isModify = false;
							// A reply is detected through the editor's HTML, which still contains
							// the placeholder img tag from startReplyToComment.
							String preContents = Html.toHtml(commentEditor.getText());
							if (preContents.contains("<img src=\"targetNickname\">")) {
								content = content.replace("<img src=\"targetNickname\">", "");
								isModify = true;
							}

							commentEditor.setText("");
							writeComment(content, isModify);
						}
					}
				} else {
					showLoginPopup();
				}

				// The keyboard is hidden on every press, logged in or not, even when the content
				// is empty.
				hideSoftKeyboard();
			}
		});

	    attachedImageLayout = (LinearLayout) findViewById(R.id.attached_image_layout);
		attachedImageLayout.setVisibility(View.GONE);
	    
	    attachedImageView = (ImageView) findViewById(R.id.attach_view);
	    attachedImageView.setImageBitmap(null);
	    // An empty path means no pending attachment.
	    attachedFilePath = "";

	    removeAttachButton = (ImageButton) findViewById(R.id.btn_remove_attach);
	    removeAttachButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
		    	// Remove clears bitmap, path and preview; the hidden preview is what later tells
		    	// an edit to delete the existing file.
		    	attachedImageView.setImageBitmap(null);
		    	attachedFilePath = "";
		    	
		    	attachedImageLayout.setVisibility(View.GONE);
			}
	    	
	    });
	    
		attachMenuButton = (ImageButton) findViewById(R.id.btn_attach_menu);
		attachMenuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showAttachMenu();
			}
		});
		
		insertMenuButton = (ImageButton) findViewById(R.id.btn_insert_menu);
		insertMenuButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showInsertMenu();
			}
		});

		// First fetch of page 1; its reply fills the header and the list.
		loadComments(1);
	}

	@Override
	protected void onDestroy() {
		try {
			//adapter 정리과정을 거치지 않을 경우 이미지 객체들이 제거되지 않아 메모리 누수 현상이 발생할 수 있음
			if (commentAdapter != null) {
				commentAdapter.reset();
				// Null marks the activity as gone for refreshCommentList.
				commentAdapter = null;
			}
		} catch (Exception e) {
			Logger.exception(TAG3, e);
		}

		super.onDestroy();
	}

	private String getInsertKeyForRequest(int requestCode) {
		// Maps picker request codes to token types: 14 skin, 9 sound, 8 skill, 10 item, 11
		// mastery, 13 rune, 16 bradabex, 12 summonerspell; any other code, 7 included, gives
		// champion.
		return (requestCode == 14) ? "skin" :
				(requestCode == 9 ? "sound" :
						(requestCode == 8 ? "skill" : (requestCode == 10
								? "item" : (requestCode == 11 ? "mastery" : (requestCode == 13 ? "rune" : (
								requestCode == 16 ? "bradabex" : (requestCode == 12 ? "summonerspell"
										: "champion")))))));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Starts the App Indexing view action; onStop ends the same action.
		FirebaseUserActions.getInstance(this).start(getIndexApiAction());
	}

	@Override
	public void onStop() {
		// Ended before super.onStop, matching the start in onStart.
		FirebaseUserActions.getInstance(this).end(getIndexApiAction());
		super.onStop();
	}

	public Action getIndexApiAction() {
		// A new action object is built on each call, always with the same name and URL.
		return Actions.newView("PPCommentView", "http://[ENTER-YOUR-URL-HERE]");
	}
}
