/*
 * Tests of the contact forms. The enquiry and feedback forms each send name, phone, email and
 * message to the server as one JSON data field, and the tests read what the StubServer recorded.
 * For feedback, a blank field or a malformed email shows a notification dialog and posts nothing.
 * A failed post toasts and keeps the typed text, and a retry after the server restarts succeeds.
 */
package com.ems.rowlandbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.ems.rowlandbrothers.dialog.DialogNotification;
import com.ems.rowlandbrothers.dialog.DialogThank;
import com.ems.rowlandbrothers.view.contact.ContactUsView;
import com.ems.rowlandbrothers.view.contact.EnquireView;
import com.ems.rowlandbrothers.view.contact.FeedbackView;
import com.ems.template.stackview.StackView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FormsTest extends AppTestBase {

	private static void fill(StackView form, String suffix, String name, String phone, String email, String message) {
		// Both forms share the field order name, phone, email, message. Any suffix other than
		// GetInTouch picks the feedback form's ids.
		int[] ids = suffix.equals("GetInTouch")
				? new int[] { R.id.editNameGetInTouch, R.id.editPhoneGetInTouch, R.id.editEmailGetInTouch, R.id.editMessageGetInTouch }
				: new int[] { R.id.editNameFeedback, R.id.editPhoneFeedback, R.id.editEmailFeedback, R.id.editMessageFeedback };
		String[] values = { name, phone, email, message };
		for (int i = 0; i < 4; i++) {
			((EditText) form.findViewById(ids[i])).setText(values[i]);
		}
	}

	private static String shownNotification() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.notification_message)).getText().toString();
	}

	@Test
	public void enquiryIsPostedAsJsonThenClearedWithThanks() throws Exception {
		MainActivity main = startMain();
		((ContactUsView) top(main, 4)).showEnquire();
		EnquireView form = top(main, 4);
		fill(form, "GetInTouch", "Ann", "0123", "ann@mail.example", "Please call");
		form.findViewById(R.id.btnSubmitGetInTouch).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof DialogThank);
		// The JSON is expected in name, email, phone, message order with a total of 0, and the
		// form is emptied once the thanks dialog shows.
		assertEquals("/api/81/contact data={\"name\":\"Ann\",\"email\":\"ann@mail.example\",\"phone\":\"0123\",\"message\":\"Please call\",\"total\":0}",
				server.posts.get(0));
		assertEquals("", ((EditText) form.findViewById(R.id.editNameGetInTouch)).getText().toString());
	}

	@Test
	public void feedbackChecksEveryFieldAndTheEmailAndKeepsTheTextOnAFailure() throws Exception {
		MainActivity main = startMain();
		top(main, 4).findViewById(R.id.btnFeedBack).performClick();
		FeedbackView form = top(main, 4);
		// A phone of one space counts as empty, so fields are expected to be trimmed before the
		// check.
		fill(form, "Feedback", "Ann", " ", "ann@mail.example", "Good");
		form.findViewById(R.id.btnSubmitFeedback).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DialogNotification);
		assertEquals("Please fill in all fields!", shownNotification());
		// The address without a domain suffix gets the format message, and server.posts stays
		// empty after both rejected submits.
		fill(form, "Feedback", "Ann", "0123", "ann@mail", "Good");
		form.findViewById(R.id.btnSubmitFeedback).performClick();
		assertEquals("Please check the email address is in the correct format.", shownNotification());
		assertTrue(server.posts.isEmpty());

		fill(form, "Feedback", "Ann", "0123", "ann@mail.example", "Good");
		// With the server down the post fails, but the message field must keep its text so it can
		// be sent again.
		server.stop();
		form.findViewById(R.id.btnSubmitFeedback).performClick();
		await(() -> "The internet connection failed.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Good", ((EditText) form.findViewById(R.id.editMessageFeedback)).getText().toString());
		server.start();
		form.findViewById(R.id.btnSubmitFeedback).performClick();
		await(() -> ShadowDialog.getLatestDialog() instanceof DialogThank);
		// server.posts was empty before, so the first recorded post is this feedback.
		assertTrue(server.posts.get(0).startsWith("/api/81/feedback data={\"name\":\"Ann\""));
	}
}
