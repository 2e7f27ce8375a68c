/*
 * Drives the game's customer-service screens under Robolectric against a chat agent that runs in
 * the same process, and checks what the agent hears and what the chat list draws. Each test calls
 * start(), which launches the game through Host and then creates an Agent. The Agent opens its own
 * AVIMClient on its own looper and records every message that reaches it. open() taps the buoy and
 * clicks an entry, and opened() starts the queued activities to reach the chat window. rows() and
 * describe() flatten the visible list rows into strings for the assertions, and serverInService()
 * and quit() reset shared state around each test.
 */
package com.lanvenor.alliance.jd;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessageHandler;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.ralradex.paysdk.CustomerServiceActivity;
import com.ralradex.pccs3.PCCSManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import standin.InitRoutes;
import standin.ServiceRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer service from the buoy's help-centre and live-chat entries: the help centre, the live
 * chat with the service agent, the solved question and the complaint; and CustomerServiceActivity
 * .open (the entries' call, which the buoy hides then) with the services switched off in the
 * online config.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	/**
	 * The game's package: string() and buoy() look up resources by name in it, and
	 * InitRoutes.config keys the online settings by it.
	 */
	private static final String GAME = "com.lanvenor.alliance.jd";
	/** How the player's problem, texts and solved answers begin as the agent hears them. */
	private static final String REPORT = "{\"type\":2,";
	/**
	 * Tests append the text and a closing quote, so TEXT + "Hello?\"" matches a message whose text
	 * is exactly Hello? and not one that only begins with it.
	 */
	private static final String TEXT = "{\"type\":1,\"content\":{\"text\":\"";
	/**
	 * Tests append "false}" or "true}" to match the player's answer to a type 5 message.
	 */
	private static final String ANSWER = "{\"type\":4,\"content\":{\"typing\":";

	/**
	 * Set by start() and replaced when a test launches the game again; string() and buoy() read
	 * its resources and windows.
	 */
	private Pokemon pokemon;
	/**
	 * Stays null until start() creates it, so quit() skips it when a test never got that far.
	 */
	private Agent agent;

	/**
	 * The service agent, the chat's other member: a client on a looper of its own that hears what
	 * the player sends and answers in the player's conversation.
	 */
	static final class Agent implements Runnable {
		final HandlerThread thread = new HandlerThread("agent");
		/**
		 * onMessage adds to this list on the agent's thread while tests read it on the test
		 * thread, hence the synchronized list.
		 */
		final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * Written on the agent's thread and read both by says() and by the tests, hence volatile.
		 */
		volatile String conversationId;
		final Handler handler;
		/**
		 * Released by the open callback; the constructor waits on it.
		 */
		final CountDownLatch open = new CountDownLatch(1);
		AVIMClient client;

		/**
		 * Starts the thread and posts run() to its looper, so the handler registration and
		 * client.open happen there. It then returns after the open callback or after five seconds,
		 * whichever comes first.
		 */
		Agent() throws InterruptedException {
			thread.start();
			handler = new Handler(thread.getLooper());
			handler.post(this);
			open.await(5, TimeUnit.SECONDS);
		}

		@Override
		public void run() {
			// Every typed message that is not text is handled as an image, so heard holds either
			// the raw protocol text or "image " followed by the file url.
			AVIMMessageManager.registerMessageHandler(AVIMTypedMessage.class, new AVIMTypedMessageHandler<AVIMTypedMessage>() {
				@Override
				public void onMessage(AVIMTypedMessage m, AVIMConversation c, AVIMClient cl) {
					// Each message heard overwrites the id, so says() answers in the conversation
					// of the latest message; until the player sends something the id is null.
					conversationId = c.getConversationId();
					heard.add(m instanceof AVIMTextMessage ? ((AVIMTextMessage) m).getText() : "image " + ((AVIMImageMessage) m).getFileUrl());
				}
			});
			client = AVIMClient.getInstance("problem_chat");
			client.open(new AVIMClientCallback() {
				@Override
				public void done(AVIMClient c, AVException e) {
					// Counts down whether or not e reports an error, so the latch only marks that
					// open finished.
					open.countDown();
				}
			});
		}

		/** A message of the chat's protocol, of a type with its content object. */
		void says(int type, String content) {
			final AVIMTextMessage m = new AVIMTextMessage();
			// For example, says(3, "{\"status\":1}") sends
			// {"type":3,"content":{"status":1},"seq_id":<nanos>}; System.nanoTime() gives each
			// message its own sequence value within the run.
			m.setText("{\"type\":" + type + ",\"content\":" + content + ",\"seq_id\":" + System.nanoTime() + "}");
			// The send runs on the agent's looper, where the client was opened, and conversationId
			// is read when the runnable runs rather than when says() is called.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// With no callback, the test learns of delivery only through the player's chat
					// rows.
					client.getConversation(conversationId).sendMessage(m, null);
				}
			});
		}

		/** How many of the messages heard begin so. */
		int count(String start) {
			int n = 0;
			// Iterating a synchronized list needs its lock held, or a message arriving mid-loop
			// could break the iteration.
			synchronized (heard) {
				for (String m : heard) {
					n += m.startsWith(start) ? 1 : 0;
				}
			}
			return n;
		}
	}

	@Before
	public void serverInService() throws Exception {
		// Brings the chat server back into service in case an earlier test left it away.
		AVIMClient.setAway(false);
		// Clears online config set by earlier tests, such as the closed-services switches.
		InitRoutes.reset();
	}

	/** The game starts, its SDK init done, and the agent is at work. */
	private void start() throws Exception {
		pokemon = Host.launch();
		Host.finish();
		// The agent is created only after the game is up and its init has finished.
		agent = new Agent();
	}

	@After
	public void quit() throws Exception {
		// Closes the activities the test started, then clears the routes again so config does not
		// leak into the next test.
		Host.closeStarted();
		InitRoutes.reset();
		if (agent != null) {
			// quitSafely lets messages already due run, then stops the agent's looper.
			agent.thread.quitSafely();
		}
	}

	private static View view(Activity a, String id) {
		// getIdentifier returns 0 for an unknown name, and findViewById then gives null; the
		// complaint test relies on this to show that the submit button is gone.
		return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
	}

	private static void click(Activity a, String id) throws Exception {
		view(a, id).performClick();
		// Pumping after the click runs the work the click posted before the caller asserts.
		Host.pump();
	}

	/** Clicks the view of the id in the chat's last row. */
	private static void clickInLastRow(Activity chat, String id) throws Exception {
		ListView list = (ListView) view(chat, "jodoplay_service_chatlist");
		// Takes the last child the ListView has laid out, which is the newest message only while
		// the list shows its end.
		list.getChildAt(list.getChildCount() - 1).findViewById(chat.getResources().getIdentifier(id, "id", chat.getPackageName())).performClick();
		Host.pump();
	}

	private static void type(Activity a, String id, String text) {
		((EditText) view(a, id)).setText(text);
	}

	private String string(String name) {
		return pokemon.getString(pokemon.getResources().getIdentifier(name, "string", GAME));
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Fails the test when the condition is not met within 5000 ms.
		assertTrue(Host.waitFor(condition, 5000));
	}

	/** Waits until the agent has heard a message that begins so. */
	private void waitToHear(final String start) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return agent.count(start) > 0;
			}
		});
	}

	private static void waitForLastRow(final Activity chat, final String row) throws Exception {
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return last(rows(chat)).equals(row);
			}
		});
	}

	/** The view of this id in one of the game's windows (the buoy's), or null. */
	private View buoy(String id) {
		// Searches every root view the shadow window manager holds and returns the first attached
		// view with that id.
		for (View window : ((ShadowWindowManagerImpl) Shadow.extract(pokemon.getWindowManager())).getViews()) {
			View v = window.findViewById(pokemon.getResources().getIdentifier(id, "id", GAME));
			// A root view can still be listed after it leaves the window, so detached copies are
			// skipped.
			if (v != null && window.isAttachedToWindow()) {
				return v;
			}
		}
		return null;
	}

	/** A tap on the buoy's logo, which opens or closes its menu. */
	private void tapBuoy() throws Exception {
		// The touch goes to the root of the buoy's window, so whatever touch handling the window
		// has sees it.
		View logo = buoy("jodoplay_buoy_logo").getRootView();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			// Down and up at the same point (10, 10) with zero times and no meta state make a tap
			// with no movement.
			MotionEvent e = MotionEvent.obtain(0, 0, action, 10, 10, 0);
			logo.dispatchTouchEvent(e);
			e.recycle();
		}
		Host.pump();
	}

	/**
	 * The buoy's entry ("helpcenter" or "livechat") from its menu: CustomerServiceActivity, which
	 * opens the chat window once the chat is set up.
	 */
	private Activity open(String entry) throws Exception {
		tapBuoy();
		// For example, the entry "livechat" gives the id jodoplay_buoy_detail_window_livechat.
		buoy("jodoplay_buoy_detail_window_" + entry).performClick();
		return opened();
	}

	/** The chat window of the CustomerServiceActivity asked for. */
	private static Activity opened() throws Exception {
		// First starts the CustomerServiceActivity the click asked for, then waits until it queues
		// another activity, then starts that one and returns it as the chat window.
		Host.pump();
		Host.startNext();
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
			}
		});
		return Host.startNext();
	}

	/** The game's login (Lua's doLogin), as a player who plays at once; answers the uid Lua got. */
	private String login() throws Exception {
		// Host.lua(1301) reads the reply to this same request code later.
		JodoPlaySDK.doLogin(1301);
		Host.pump();
		// Clicks the try button on the latest dialog to play at once without an account.
		ShadowDialog.getLatestDialog().findViewById(pokemon.getResources().getIdentifier("jodoplay_pre_login_try_btn", "id", GAME)).performClick();
		Host.pump();
		// The uid is the second field of the "|"-separated reply; for example, a reply "0|abc"
		// gives "abc".
		return Host.lua(1301).split("\\|")[1];
	}

	private static void fillProblem(Activity chat) {
		((RadioButton) view(chat, "jodoplay_service_selection_deposit")).setChecked(true);
		type(chat, "jodoplay_service_input_nickname", "S1 Hero");
		type(chat, "jodoplay_service_input_problem_desc", "My gems are gone");
	}

	/** The live chat with no session yet: the problem form, filled in and sent to the agent. */
	private Activity submitProblem() throws Exception {
		Activity chat = open("livechat");
		fillProblem(chat);
		click(chat, "jodoplay_service_submit_btn");
		// Returns only after the agent has heard the report, so conversationId is set and says()
		// can answer.
		waitToHear(REPORT);
		return chat;
	}

	/** The agent takes the problem. */
	private void connect(final Activity chat) throws Exception {
		// A type 3 message with status 1; the chat counts as connected once the creating tip is
		// GONE.
		agent.says(3, "{\"status\":1}");
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return view(chat, "jodoplay_service_creating_tips_in_chatting").getVisibility() == View.GONE;
			}
		});
	}

	/** The chat's rows as drawn now (none off the chat page): each one's texts, with "sending" or "failed" for its icons. */
	private static List<String> rows(Activity chat) {
		List<String> rows = new ArrayList<String>();
		ListView list = (ListView) view(chat, "jodoplay_service_chatlist");
		// With no chat list in the window, the result is empty and last() gives "".
		if (list == null) {
			return rows;
		}
		// An exact 480 by 4000 pixel measure and layout make the ListView create its row views;
		// rows that fall below 4000 pixels are left out.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 4000);
		for (int i = 0; i < list.getChildCount(); i++) {
			StringBuilder row = new StringBuilder();
			describe(list.getChildAt(i), row);
			// describe() begins each part with a space, so " Anyone there? sending" is trimmed to
			// "Anyone there? sending".
			rows.add(row.toString().trim());
		}
		return rows;
	}

	private static void describe(View v, StringBuilder into) {
		// A view without an id gets "", so none of the id tests match and its type decides what it
		// adds.
		String id = v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
		// The checks run in order: the icons are tested before TextView so they add a word
		// whatever their type, and ViewGroup comes last, so a chatting_msg group adds "image" and
		// its children are not visited.
		if (v.getVisibility() != View.VISIBLE || id.endsWith("datetime_noti")) {
			return;
		} else if (id.endsWith("sender_sending")) {
			into.append(" sending");
		} else if (id.endsWith("sender_failed")) {
			into.append(" failed");
		} else if (v instanceof TextView) {
			into.append(" ").append(((TextView) v).getText());
		} else if (id.endsWith("chatting_msg")) {
			into.append(" image");
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				describe(((ViewGroup) v).getChildAt(i), into);
			}
		}
	}

	private static String last(List<String> rows) {
		return rows.isEmpty() ? "" : rows.get(rows.size() - 1);
	}

	@Test
	public void helpCentreShowsTheCommonProblemsThenSendsTheProblemToTheAgent() throws Exception {
		start();
		Activity chat = open("helpcenter");
		// The page WebView is the first child of the webview container.
		WebView page = (WebView) ((ViewGroup) view(chat, "jodoplay_service_webview")).getChildAt(0);
		// The help centre loads the FAQ url with cpid, gameid and channel parameters and shows the
		// contact email.
		assertEquals("http://service.example/pccs3/faq.html?cpid=10001&gameid=1001&channel=JODOPLAY", shadowOf(page).getLastLoadedUrl());
		assertEquals("support@service.example", ((TextView) view(chat, "jodoplay_service_problem_submit_contact_email")).getText().toString());

		click(chat, "jodoplay_service_to_customer_service");
		fillProblem(chat);
		click(chat, "jodoplay_service_submit_btn");
		// The report carries the problem type, the installation id, the description and the
		// nickname, in that order.
		waitToHear(REPORT + "\"content\":{\"problem_type\":\"3 Deposit\",\"installation_id\":\"" + PCCSManager.getInstallationId()
				+ "\",\"problem_desc\":\"My gems are gone\",\"nick_name\":\"S1 Hero\"");
		// No agent has taken the problem yet, so the creating tip is still shown.
		assertEquals(View.VISIBLE, view(chat, "jodoplay_service_creating_tips_in_chatting").getVisibility());
	}

	@Test
	public void liveChatSendsTextsAndImagesAndShowsTheAgentsAnswers() throws Exception {
		start();
		String uid = login();
		final Activity chat = submitProblem();
		// The conversation's jodoUID attribute is the uid the login returned.
		assertEquals(uid, agent.client.getConversation(agent.conversationId).getAttribute("jodoUID"));
		// Typed before an agent takes the problem: kept here and sent when one does.
		type(chat, "jodoplay_service_bottom_inputtext", "Anyone there?");
		click(chat, "jodoplay_service_bottom_sendbtn");
		// The row keeps its sending icon and the agent hears no text until an agent takes the
		// problem.
		assertEquals("Anyone there? sending", last(rows(chat)));
		assertEquals(0, agent.count(TEXT));
		connect(chat);
		assertEquals(string("jodoplay_service_connect_success"), ShadowToast.getTextOfLatestToast());
		waitToHear(TEXT + "Anyone there?\"");
		assertEquals("Anyone there?", last(rows(chat)));

		type(chat, "jodoplay_service_bottom_inputtext", "Hello?");
		// No pump here, so the row is read before the posted send has finished.
		view(chat, "jodoplay_service_bottom_sendbtn").performClick();
		assertEquals("Hello? sending", last(rows(chat)));
		waitToHear(TEXT + "Hello?\"");
		waitForLastRow(chat, "Hello?");

		File png = new File(chat.getFilesDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(png);
		// Writes the first four bytes of the PNG signature, which is enough for the picker result
		// to point to a real file.
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G' });
		out.close();
		click(chat, "jodoplay_service_bottom_sendimage_btn");
		// Host.answer delivers the picker's result to the chat activity as if an image had been
		// chosen.
		Host.answer(chat, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		assertEquals("image sending", last(rows(chat)));
		waitToHear("image ");
		waitForLastRow(chat, "image");

		agent.says(1, "{\"text\":\"Hi, how can I help?\"}");
		waitForLastRow(chat, "Hi, how can I help?");

		// Away from the chat page, an answer is unread (the badge on the buoy's live chat) and notified.
		click(chat, "jodoplay_service_top_backbtn");
		agent.says(1, "{\"text\":\"Are you still there?\"}");
		final NotificationManager notifications = (NotificationManager) pokemon.getSystemService(Context.NOTIFICATION_SERVICE);
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// The answer that arrives while the player is off the chat page gives exactly one
				// notification.
				return shadowOf(notifications).size() == 1;
			}
		});
	}

	@Test
	public void theSolvedQuestionAnsweredNoGoesOnAndYesEndsTheChat() throws Exception {
		start();
		Activity chat = submitProblem();
		connect(chat);
		// A type 5 message draws a row whose texts are "Yes No".
		agent.says(5, "{}");
		waitForLastRow(chat, "Yes No");
		clickInLastRow(chat, "jodoplay_service_chatting_ans_negative");
		waitToHear(ANSWER + "false}");
		List<String> rows = rows(chat);
		// Answering no adds two rows, the answer and a tip, and the input stays open.
		assertEquals(string("jodoplay_service_solvedask_ans_negative"), rows.get(rows.size() - 2));
		assertEquals(string("jodoplay_service_no_resovled_tips"), last(rows));
		assertEquals(View.VISIBLE, view(chat, "jodoplay_service_input_bottom").getVisibility());

		agent.says(5, "{}");
		waitForLastRow(chat, "Yes No");
		clickInLastRow(chat, "jodoplay_service_chatting_ans_positive");
		// Answering yes first asks for confirmation in an alert dialog; the true answer is sent
		// only after its positive button.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(string("jodoplay_service_done_problem_to_new_problem_tips"), shadowOf(confirm).getMessage());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.pump();
		waitToHear(ANSWER + "true}");
		assertEquals(string("jodoplay_service_solvedask_ans_positive"), last(rows(chat)));
		// The chat is over: no input, the way to a new problem, and sending only tells so.
		assertEquals(View.GONE, view(chat, "jodoplay_service_input_bottom").getVisibility());
		assertEquals(View.VISIBLE, view(chat, "jodoplay_service_click_to_create_problem_in_chatting").getVisibility());
		click(chat, "jodoplay_service_bottom_sendbtn");
		assertEquals(string("jodoplay_service_tips_the_problem_solved_cant_send_msg"), ShadowToast.getTextOfLatestToast());
		// No text was sent in this test, so a count of zero shows that the blocked send never
		// reached the agent.
		assertEquals(0, agent.count(TEXT));
	}

	@Test
	public void complaintGoesToTheServerWithTheConversationThenBackToTheChat() throws Exception {
		start();
		Activity chat = submitProblem();
		connect(chat);
		click(chat, "jodoplay_service_goto_complain");
		((RadioButton) view(chat, "jodoplay_service_bad_service_attitude")).setChecked(true);
		// Mixes &, %, = and non-ASCII characters to check that the comment reaches the server
		// unchanged.
		type(chat, "jodoplay_service_complain_advice", "Rude & slow: 100% = bad, 很慢");
		click(chat, "jodoplay_submit_complain");
		assertEquals(string("jodoplay_service_thanks_feedback"), ShadowToast.getTextOfLatestToast());
		// After submitting, the complaint form is gone and the chat list is shown again.
		assertNull(view(chat, "jodoplay_submit_complain"));
		assertEquals(View.VISIBLE, view(chat, "jodoplay_service_chatlist").getVisibility());
		final String convid = agent.conversationId;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// ServiceRoutes records complaints by conversation id; the post arrives
				// asynchronously, hence the wait.
				return ServiceRoutes.complaint(convid) != null;
			}
		});
		Map<String, String> complaint = ServiceRoutes.complaint(convid);
		assertEquals("1", complaint.get("msgType"));
		// The bad-attitude choice is reported as commentType "0"; the slow-response choice in
		// another test is "1".
		assertEquals("0", complaint.get("commentType"));
		assertEquals("Rude & slow: 100% = bad, 很慢", complaint.get("commentContent"));
	}

	@Test
	public void closedServicesShowTheContactInsteadOfOpening() throws Exception {
		// Set before start() so the game's init reads both switches as off.
		InitRoutes.config(GAME, "isopenhelpcenter", "false");
		InitRoutes.config(GAME, "islivechatopen", "false");
		start();
		CustomerServiceActivity.open(pokemon, 1, "", "");
		Host.pump();
		// With the help centre off, the opening call shows the closed tip followed by the contact
		// email instead of starting an activity.
		assertEquals(string("jodoplay_service_helpcenter_closed_tips") + "support@service.example",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		CustomerServiceActivity.open(pokemon, 2, "", "");
		Host.pump();
		assertEquals(string("jodoplay_service_livechat_closed_tips") + "support@service.example",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Neither call queued an activity.
		assertNull(Host.startNext());
	}

	@Test
	public void aSendWhileDisconnectedFailsAndIsResentFromItsIcon() throws Exception {
		start();
		Activity chat = submitProblem();
		connect(chat);
		// Closes the game's own chat client, so the next send fails.
		PCCSManager.getInstance().imClient.close(null);
		Host.pump();
		type(chat, "jodoplay_service_bottom_inputtext", "Hello?");
		click(chat, "jodoplay_service_bottom_sendbtn");
		assertEquals(string("jodoplay_service_failed"), ShadowToast.getTextOfLatestToast());
		assertEquals("Hello? failed", last(rows(chat)));

		PCCSManager.getInstance().imClient.open(null);
		Host.pump();
		clickInLastRow(chat, "jodoplay_service_msg_sender_failed");
		waitToHear(TEXT + "Hello?\"");
		// The resend from the failed icon reaches the agent once, so the failed attempt was never
		// delivered.
		assertEquals(1, agent.count(TEXT));
		waitForLastRow(chat, "Hello?");
	}

	@Test
	public void aSendBeforeTheClientIsOpenWaitsForItInsteadOfFailing() throws Exception {
		start();
		connect(submitProblem());
		// Closes the first session's activities so the relaunch starts with a fresh chat window
		// over the same conversation.
		Host.closeStarted();
		// The game starts again while the chat goes on: the chat's client opens with the first send.
		pokemon = Host.launch();
		Host.finish();
		Activity chat = open("livechat");
		type(chat, "jodoplay_service_bottom_inputtext", "Back again");
		click(chat, "jodoplay_service_bottom_sendbtn");
		waitToHear(TEXT + "Back again\"");
		// The send waited for the client to open rather than failing.
		assertFalse(ShadowToast.showedToast(string("jodoplay_service_failed")));
		waitForLastRow(chat, "Back again");
	}

	@Test
	public void theChatRetriesWhileTheServerIsAwayThenGivesUp() throws Exception {
		start();
		AVIMClient.setAway(true);
		Activity chat = open("livechat");
		fillProblem(chat);
		click(chat, "jodoplay_service_submit_btn");
		// While the server is away, the retry toasts end with the remaining tries, 3 then 2, and
		// there are exactly two toasts.
		assertTrue(ShadowToast.showedToast(string("jodoplay_service_retry_connect") + 3));
		assertTrue(ShadowToast.showedToast(string("jodoplay_service_retry_connect") + 2));
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(agent.heard.isEmpty());

		AVIMClient.setAway(false);
		// The back button leaves the failed attempt, and the form is filled and sent again with
		// the server back.
		click(chat, "jodoplay_service_top_backbtn");
		fillProblem(chat);
		click(chat, "jodoplay_service_submit_btn");
		waitToHear(REPORT);
	}

	@Test
	public void anEmptyOrBadProblemAndAnEmptyMessageAreNotSent() throws Exception {
		start();
		Activity chat = open("livechat");
		assertFalse(view(chat, "jodoplay_service_submit_btn").isEnabled());
		// The submit button is disabled while the form is empty, and clicking it anyway sends
		// nothing.
		click(chat, "jodoplay_service_submit_btn");
		fillProblem(chat);
		// "hero@" has no domain, so submitting shows the illegal-email toast and nothing is sent.
		type(chat, "jodoplay_service_input_email", "hero@");
		click(chat, "jodoplay_service_submit_btn");
		assertEquals(string("jodoplay_service_tips_illegal_email"), ShadowToast.getTextOfLatestToast());
		assertTrue(agent.heard.isEmpty());

		type(chat, "jodoplay_service_input_email", "hero@example.com");
		click(chat, "jodoplay_service_submit_btn");
		waitToHear(REPORT);
		connect(chat);
		click(chat, "jodoplay_service_bottom_sendbtn");
		assertEquals(string("jodoplay_service_send_content_null"), ShadowToast.getTextOfLatestToast());
		// Pumping after the toast lets any posted send run before zero texts are asserted.
		Host.pump();
		assertEquals(0, agent.count(TEXT));
	}

	@Test
	public void aProblemTypeTheFormLacksLeavesItUnchosen() throws Exception {
		start();
		// With "6" as the third argument, the opened form has no problem type chosen, so the
		// submit button stays disabled.
		CustomerServiceActivity.open(pokemon, 2, "6", "");
		assertFalse(view(opened(), "jodoplay_service_submit_btn").isEnabled());
	}

	@Test
	public void aComplaintWithoutATypeOrASecondOneIsNotSent() throws Exception {
		start();
		Activity chat = submitProblem();
		connect(chat);
		click(chat, "jodoplay_service_goto_complain");
		click(chat, "jodoplay_submit_complain");
		// Submitting with no complaint type chosen only shows a toast.
		assertEquals(string("jodoplay_service_choose_complaint_type"), ShadowToast.getTextOfLatestToast());
		((RadioButton) view(chat, "jodoplay_service_response_slow")).setChecked(true);
		click(chat, "jodoplay_submit_complain");
		final String convid = agent.conversationId;
		waitFor(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return ServiceRoutes.complaint(convid) != null;
			}
		});
		assertEquals("1", ServiceRoutes.complaint(convid).get("commentType"));

		click(chat, "jodoplay_service_goto_complain");
		click(chat, "jodoplay_submit_complain");
		// A second complaint in the same conversation is refused with a toast.
		assertEquals(string("jodoplay_service_you_have_feedback"), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAnswerAfterTheAgentClosedTheChatReopensIt() throws Exception {
		start();
		Activity chat = submitProblem();
		connect(chat);
		// A type 3 message with status 2, followed by a text that still shows as the newest row.
		agent.says(3, "{\"status\":2}");
		Host.pump();
		agent.says(1, "{\"text\":\"One more question\"}");
		waitForLastRow(chat, "One more question");
		Host.closeStarted();

		chat = open("livechat");
		// Opening the live chat again after closing the activities shows the same last message.
		assertEquals("One more question", last(rows(chat)));
	}
}
