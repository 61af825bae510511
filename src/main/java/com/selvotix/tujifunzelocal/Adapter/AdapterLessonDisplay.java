/*
 * Binds one lesson's content items to rows of a list, each row built from one layout with only the
 * views its item's type needs turned on. onBindViewHolder resets a recycled row through clear,
 * then fills its text, picture, audio, video, question or game parts from the database. Question
 * and game rows keep the expected answer and marks on the holder, and check compares them with the
 * pupil's typed text or chosen option. The arrays scores, right and recorded are indexed by
 * position and shared by check, showResult and showMark, so a row bound again shows its earlier
 * result. showMark runs on the mark broadcast and after any later check, totalling the marks and
 * posting the recorded ones.
 */
package com.selvotix.tujifunzelocal.Adapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.selvotix.tujifunzelocal.Helper.AutoLoader;
import com.selvotix.tujifunzelocal.Helper.DatabaseHandler;
import com.selvotix.tujifunzelocal.Helper.Download;
import com.selvotix.tujifunzelocal.Helper.Marks;
import com.selvotix.tujifunzelocal.Helper.Sys_const;
import com.selvotix.tujifunzelocal.R;
import com.selvotix.tujifunzelocal.sharedpreference.SessionManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * Shows the content items of a lesson, one a page. A checked question or game scores its marks
 * when the answer is right (trimmed, case ignored) and 0 when it is wrong. When the lesson display
 * broadcasts that its last item shows, the marks obtained and possible show and the recorded
 * Marks are sent to the results service; an item checked after that shows and sends them again.
 */
public class AdapterLessonDisplay extends RecyclerView.Adapter<AdapterLessonDisplay.VersionViewHolder> {
	// content_type of tbl_contents
	public static final int TYPE_TEXT = 1;
	/**
	 * These values are compared with KEY_Type entries in onBindViewHolder, isMarked and play; any
	 * other value shows only the description.
	 */
	public static final int TYPE_AUDIO = 2;
	public static final int TYPE_IMAGE = 3;
	public static final int TYPE_VIDEO = 4;
	public static final int TYPE_QUESTION = 5;
	public static final int TYPE_GAME = 6;
	// game_type of a game item
	public static final int GAME_WORDS_IN_GROUPS = 1;
	/**
	 * Compared with what getGameType returns in bindGame; any other value leaves the game row with
	 * its description and no check button.
	 */
	public static final int GAME_SOUND = 2;
	public static final int GAME_PARAGRAPH = 3;
	public static final int GAME_MATCH = 4;
	public static final int GAME_COUNT = 5;
	// how often a missing picture is looked for again while its download runs
	static final long MEDIA_RECHECK = 1000;//milliseconds

	Context context;
	LayoutInflater inflater;
	DatabaseHandler databaseHandler;
	Sys_const sys_const = new Sys_const();
	String studentId;
	/**
	 * Parallel to KEY_Type: entry i of each describes item i, and every id must parse as an
	 * integer because check builds a Marks from it.
	 */
	String[] KEY_Id;
	int[] KEY_Type;
	float[] scores;// marks obtained by each checked item
	boolean[] right;
	Marks[] recorded;// null until the item is checked
	View LessonResultMark;
	TextView resultNumerator, resultDenominator;
	MediaPlayer mediaPlayer;

	public AdapterLessonDisplay(Context context, String[] id, String[] lessonId, int[] type, float[] scores,
								View LessonResultMark, TextView resultNumerator, TextView resultDenominator,
								LinearLayoutManager linearLayoutManager) {
		this.context = context;
		this.KEY_Id = id;
		this.KEY_Type = type;
		// The caller's scores array is kept, not copied, so check writes each item's marks
		// straight into it, and showMark also counts whatever it held for items not yet checked.
		this.scores = scores;
		// right and recorded are sized from id, so type and scores need at least as many entries.
		this.right = new boolean[id.length];
		this.recorded = new Marks[id.length];
		this.LessonResultMark = LessonResultMark;
		this.resultNumerator = resultNumerator;
		this.resultDenominator = resultDenominator;
		this.inflater = LayoutInflater.from(context);
		this.databaseHandler = new DatabaseHandler(context);
		this.studentId = new SessionManager(context).getStudentRegId();
		// Any broadcast with the mark action calls showMark, which totals every marked item and
		// posts the marks recorded so far.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent intent) {
				showMark();
			}
		}, new IntentFilter(sys_const.getBrodcastMark()));
	}

	@Override
	public VersionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the same layout and viewType is ignored; the types differ only in which
		// views onBindViewHolder makes visible.
		View view = this.inflater.inflate(R.layout.inflater_lesson_display, parent, false);
		return new VersionViewHolder(view);
	}

	/** The item's row of tbl_contents: description, path and marks. */
	HashMap<String, String> content(int position) {
		// Takes the first row the database returns for this id and type; for questions and games
		// its MARKS column must hold a number, because answerWith and showMark parse it.
		return databaseHandler.getMediaContent(KEY_Id[position], KEY_Type[position]).get(0);
	}

	boolean isMarked(int position) {
		// Only these two types add to the possible marks in showMark and get a check button.
		return KEY_Type[position] == TYPE_QUESTION || KEY_Type[position] == TYPE_GAME;
	}

	@Override
	public void onBindViewHolder(final VersionViewHolder holder, final int position) {
		HashMap<String, String> content = content(position);
		String id = KEY_Id[position];
		// A recycled holder may still show another item's picture, options, answer or result, so
		// everything optional is hidden and reset before this item turns its own parts on.
		holder.clear();
		holder.txtDescription.setText(content.get(DatabaseHandler.DESCRIPTION));
		// Set before the switch so play can open audio and video; the sound and count games
		// replace it with their own file through downloadIfMissing.
		holder.mediaPath = sys_const.getContentPath() + content.get(DatabaseHandler.PATH);

		switch (KEY_Type[position]) {
			case TYPE_AUDIO:
				holder.btnPlay.setVisibility(View.VISIBLE);
				break;
			case TYPE_IMAGE:
				showImage(holder, holder.mediaPath, position);
				break;
			case TYPE_VIDEO:
				holder.video.setVisibility(View.VISIBLE);
				holder.btnPlay.setVisibility(View.VISIBLE);
				break;
			case TYPE_QUESTION:
				HashMap<String, String> qn = databaseHandler.getLessonQn(id).get(0);
				// answerWith runs while clear has kept the options hidden, so it shows the
				// typed-answer field; for option questions, showOptions then hides that field
				// again.
				holder.answerWith(qn.get(DatabaseHandler.QN_ANSWER), content.get(DatabaseHandler.MARKS));
				// The flag is compared as the text "1"; any other value, null included, keeps the
				// typed answer.
				if ("1".equals(qn.get(DatabaseHandler.QN_IS_OPTION))) {
					holder.showOptions(qn.get(DatabaseHandler.QN_OPTION_ONE), qn.get(DatabaseHandler.QN_OPTION_TWO),
							qn.get(DatabaseHandler.QN_OPTION_THREE), qn.get(DatabaseHandler.QN_OPTION_FOUR));
				}
				break;
			case TYPE_GAME:
				bindGame(holder, position, id, content.get(DatabaseHandler.MARKS));
				break;
		}
		// Runs last so a row already checked shows its result and a disabled check button again
		// when it scrolls back into view.
		showResult(holder, position);
	}

	void bindGame(VersionViewHolder holder, int position, String id, String marks) {
		HashMap<String, String> game;
		// Each known case fills game with the row for its kind and goes on to answerWith; an
		// unknown type returns early, so the row has no check button.
		switch (databaseHandler.getGameType(id)) {
			case GAME_WORDS_IN_GROUPS:
				game = databaseHandler.getGameWordInGroup(id).get(0);
				// Shows an "A:" line and a "B:" line, a blank line, then the four words numbered 1
				// to 4.
				holder.showGame("A: " + game.get(DatabaseHandler.G_GROUP_A) + "\nB: " + game.get(DatabaseHandler.G_GROUP_B)
						+ "\n\n" + numbered(game, DatabaseHandler.G_OPTION_1, DatabaseHandler.G_OPTION_2,
						DatabaseHandler.G_OPTION_3, DatabaseHandler.G_OPTION_4));
				break;
			case GAME_SOUND:
				game = databaseHandler.getGameSound(id).get(0);
				// mediaPath is set here before showOptions, and answerWith runs after showOptions,
				// so the answer is one of the four options and the typed field stays hidden.
				downloadIfMissing(holder, game.get(DatabaseHandler.PATH));
				holder.btnPlay.setVisibility(View.VISIBLE);
				holder.showOptions(game.get(DatabaseHandler.G_OPTION_1), game.get(DatabaseHandler.G_OPTION_2),
						game.get(DatabaseHandler.G_OPTION_3), game.get(DatabaseHandler.G_OPTION_4));
				break;
			case GAME_PARAGRAPH:
				game = databaseHandler.getGameParagraph(id).get(0);
				holder.showGame(numbered(game, DatabaseHandler.G_OPTION_1, DatabaseHandler.G_OPTION_2,
						DatabaseHandler.G_OPTION_3, DatabaseHandler.G_OPTION_4));
				break;
			case GAME_MATCH:
				game = databaseHandler.getGameComparison(id).get(0);
				// Two lists, each numbered from 1: options 1 to 4, a blank line, then options 5 to
				// 8.
				holder.showGame(numbered(game, DatabaseHandler.G_OPTION_1, DatabaseHandler.G_OPTION_2,
						DatabaseHandler.G_OPTION_3, DatabaseHandler.G_OPTION_4) + "\n\n"
						+ numbered(game, DatabaseHandler.G_OPTION_5, DatabaseHandler.G_OPTION_6,
						DatabaseHandler.G_OPTION_7, DatabaseHandler.G_OPTION_8));
				break;
			case GAME_COUNT:
				game = databaseHandler.getLessonCountGame(id).get(0);
				// downloadIfMissing also points mediaPath at the photo; showImage then keeps
				// retrying until the file decodes.
				downloadIfMissing(holder, game.get(DatabaseHandler.G_PHOTO));
				showImage(holder, sys_const.getContentPath() + game.get(DatabaseHandler.G_PHOTO), position);
				break;
			default:
				return;
		}
		holder.answerWith(game.get(DatabaseHandler.G_ANSWER), marks);
	}

	/** "1. first\n2. second…" from the given columns of a row. */
	static String numbered(HashMap<String, String> row, String... keys) {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < keys.length; i++) {
			// Example: keys whose values are x and y give "1. x\n2. y"; a column missing from the
			// row appends the text null.
			text.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(row.get(keys[i]));
		}
		return text.toString();
	}

	/** Game media come through Download like the lesson's own media. */
	void downloadIfMissing(VersionViewHolder holder, String name) {
		// mediaPath is set whether or not the file exists yet, so play and showImage use the local
		// path that the download fills.
		holder.mediaPath = sys_const.getContentPath() + name;
		if (!new File(holder.mediaPath).exists()) {
			// A Download is created with the web address, the file name and this row's progress
			// bar only when no local file is there.
			new Download(sys_const.getWebContentLocation() + name, name, holder.progress);
		}
	}

	/** Shows the picture, or binds the item again a moment later while it is still downloading. */
	void showImage(VersionViewHolder holder, String path, final int position) {
		holder.image.setVisibility(View.VISIBLE);
		// decodeFile gives null for a missing or partly written file, which is the cue to retry.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap != null) {
			holder.image.setImageBitmap(bitmap);
		} else {
			// Rebinding the captured position after MEDIA_RECHECK milliseconds runs
			// onBindViewHolder again, which tries the decode again; this repeats every second
			// until a bitmap decodes.
			holder.itemView.postDelayed(new Runnable() {
				@Override
				public void run() {
					notifyItemChanged(position);
				}
			}, MEDIA_RECHECK);
		}
	}

	void showResult(VersionViewHolder holder, int position) {
		// An item counts as checked once check has stored its Marks; disabling the button then
		// keeps the pupil from checking it a second time.
		boolean checked = recorded[position] != null;
		holder.btnCheck.setEnabled(!checked);
		if (checked) {
			holder.txtResult.setVisibility(View.VISIBLE);
			holder.txtResult.setText(right[position]
					? context.getString(R.string.right, format(scores[position])) : context.getString(R.string.wrong));
			holder.txtResult.setTextColor(context.getResources().getColor(right[position] ? R.color.right : R.color.wrong));
		}
	}

	static String format(float marks) {
		// Up to two decimals with trailing zeros dropped: 2.0 shows as 2, 1.5 as 1.5 and 0.333 as
		// 0.33.
		return new DecimalFormat("0.##").format(marks);
	}

	/** Shows the marks obtained over the marks possible and sends the recorded marks. */
	void showMark() {
		float obtained = 0;
		float possible = 0;
		JSONArray marks = new JSONArray();
		try {
			for (int i = 0; i < KEY_Id.length; i++) {
				if (isMarked(i)) {
					// possible sums MARKS over every question and game, checked or not. Example:
					// items worth 2 and 3, only the first checked and right, with scores starting
					// at 0, give 2 over 5.
					possible += Float.parseFloat(content(i).get(DatabaseHandler.MARKS));
					obtained += scores[i];
				}
				// Only checked items are sent; each becomes an object with content id, student id,
				// marks obtained and total marks.
				if (recorded[i] != null) {
					marks.put(new JSONObject()
							.put("content_id", recorded[i].getContentId())
							.put("student_id", recorded[i].getStudentId())
							.put("marks_obtained", recorded[i].getMarksObtained())
							.put("total_marks", recorded[i].getTotal_marks()));
				}
			}
		} catch (JSONException e) {
			// A JSON error ends the loop early, so later items add neither marks nor entries, yet
			// the totals so far are still shown and posted.
			Log.e("AdapterLessonDisplay", "marks " + e);
		}
		resultNumerator.setText(format(obtained));
		resultDenominator.setText(format(possible));
		LessonResultMark.setVisibility(View.VISIBLE);
		// The whole array travels as one form field named marks, URL-encoded by Uri.Builder, as
		// the POST body sent to the report address.
		String query = new Uri.Builder().appendQueryParameter("marks", marks.toString()).build().getEncodedQuery();
		// AutoLoader.post runs on the AsyncTask's background thread, and its reply is not read.
		new AsyncTaskForMarks().execute(sys_const.getDataSubmitReport(), query);
	}

	private static class AsyncTaskForMarks extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			return AutoLoader.post(params[0], params[1]);
		}
	}

	void play(VersionViewHolder holder, int position) {
		// Video plays in the row's own VideoView; every other type, audio and the sound game among
		// them, goes through the adapter's single MediaPlayer.
		if (KEY_Type[position] == TYPE_VIDEO) {
			holder.video.setVideoPath(holder.mediaPath);
			holder.video.start();
			return;
		}
		// Releasing the previous player first stops another row's sound, so this adapter plays one
		// clip at a time.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(holder.mediaPath);
			// prepare blocks until the file is ready; a missing or unreadable file is logged, and
			// nothing plays.
			mediaPlayer.prepare();
			mediaPlayer.start();
		} catch (IOException e) {
			Log.e("AdapterLessonDisplay", "play " + holder.mediaPath + " " + e);
		}
	}

	void check(VersionViewHolder holder, int position) {
		String given = holder.answer.getText().toString();
		// With options showing, the checked radio button's text is the answer; with none checked,
		// the answer is empty.
		if (holder.options.getVisibility() == View.VISIBLE) {
			RadioButton option = (RadioButton) holder.itemView.findViewById(holder.options.getCheckedRadioButtonId());
			given = option == null ? "" : option.getText().toString();
		}
		// Both sides are trimmed and compared without case, so expected "Cat " matches " cat" but
		// not "cats".
		right[position] = given.trim().equalsIgnoreCase(holder.expected.trim());
		// A right answer earns all of the item's marks and a wrong one 0, with nothing in between.
		scores[position] = right[position] ? holder.marks : 0;
		// Integer.parseInt throws NumberFormatException when the content id or the session's
		// student id is not a whole number.
		recorded[position] = new Marks(Integer.parseInt(KEY_Id[position]), Integer.parseInt(studentId),
				scores[position], holder.marks);
		showResult(holder, position);
		if (LessonResultMark.getVisibility() == View.VISIBLE) {// checked with the mark showing: the last item
			showMark();
		}
	}

	@Override
	public int getItemCount() {
		return KEY_Id.length;
	}

	/**
	 * Holds a row's views plus the answer state that answerWith sets and check reads; mediaPath is
	 * the file play opens.
	 */
	class VersionViewHolder extends RecyclerView.ViewHolder {
		TextView txtDescription, txtGame, txtResult;
		ImageView image;
		VideoView video;
		Button btnPlay, btnCheck;
		RadioGroup options;
		RadioButton[] option;
		EditText answer;
		ProgressBar progress;
		String mediaPath;
		String expected;
		float marks;

		public VersionViewHolder(View itemView) {
			super(itemView);
			txtDescription = (TextView) itemView.findViewById(R.id.txtDescription);
			txtGame = (TextView) itemView.findViewById(R.id.txtGame);
			txtResult = (TextView) itemView.findViewById(R.id.txtResult);
			image = (ImageView) itemView.findViewById(R.id.image);
			video = (VideoView) itemView.findViewById(R.id.video);
			btnPlay = (Button) itemView.findViewById(R.id.btnPlay);
			btnCheck = (Button) itemView.findViewById(R.id.btnCheck);
			options = (RadioGroup) itemView.findViewById(R.id.options);
			option = new RadioButton[]{(RadioButton) itemView.findViewById(R.id.option1),
					(RadioButton) itemView.findViewById(R.id.option2),
					(RadioButton) itemView.findViewById(R.id.option3),
					(RadioButton) itemView.findViewById(R.id.option4)};
			answer = (EditText) itemView.findViewById(R.id.answer);
			progress = (ProgressBar) itemView.findViewById(R.id.progress);

			btnPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition gives the item's position at click time rather than at
					// bind time.
					play(VersionViewHolder.this, getAdapterPosition());
				}
			});
			btnCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					check(VersionViewHolder.this, getAdapterPosition());
				}
			});
		}

		/** Hides every view that only some items show. */
		void clear() {
			// txtDescription and progress are left out because bind sets or uses them for every
			// item.
			for (View view : new View[]{txtGame, txtResult, image, video, btnPlay, btnCheck, options, answer}) {
				view.setVisibility(View.GONE);
			}
			image.setImageDrawable(null);
			options.clearCheck();
			answer.setText("");
		}

		/** A question or game: the pupil's answer is typed unless options show. */
		void answerWith(String expected, String marks) {
			this.expected = expected;
			// marks must parse as a float, and the same MARKS text is summed again in showMark.
			this.marks = Float.parseFloat(marks);
			// The result depends on call order: the typed field shows only if showOptions has not
			// run yet in this bind.
			answer.setVisibility(options.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			btnCheck.setVisibility(View.VISIBLE);
		}

		void showOptions(String... texts) {
			answer.setVisibility(View.GONE);
			options.setVisibility(View.VISIBLE);
			// Exactly four texts are needed: fewer throw an index error, and any beyond four are
			// ignored.
			for (int i = 0; i < option.length; i++) {
				option[i].setText(texts[i]);
			}
		}

		void showGame(String text) {
			txtGame.setVisibility(View.VISIBLE);
			txtGame.setText(text);
		}
	}
}
