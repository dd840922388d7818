/*
 * Fills and submits the request-a-remote form and checks the result against the local server's
 * ticket log. openForm starts from home with ads due and no default remote and taps Request
 * remote; fill types a valid value into each field and picks TV Remote as the subject. A valid
 * form must post each field under its server name and show the server's reply with the ticket
 * number. Each missing or malformed field must stop the submit with its own error, and without a
 * network a connection dialog must appear with nothing sent.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;
import com.ac.remote.control.air.conditioner.temperature.activity.AddTicketActivity;
import com.ac.remote.control.air.conditioner.temperature.activity.MainMenuActivity;
import com.ac.remote.control.air.conditioner.temperature.common.Preference;
import com.ac.remote.control.air.conditioner.temperature.common.SharedPrefs;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The "request a remote" ticket form. */
public class TicketTest extends AppTestBase {

  private void openForm() {
    SharedPrefs.savePref(app, "is_ads_removed", false);
    // An empty default remote name keeps the start on home, where the request button is.
    Preference.setRemoteName("");
    phone.launch();
    phone.command("tap Request remote");
    assertEquals(AddTicketActivity.class, phone.top().getClass());
  }

  private void fill() {
    phone.command("type id_name Ann Lee");
    phone.command("type id_country_name India");
    // The subject is picked from a list that this tap opens.
    phone.command("tap id_subject");
    phone.command("tap TV Remote");
    phone.command("type id_brand_name Onida");
    phone.command("type id_model_name KY-32");
    phone.command("type id_discription Remote lost");
    phone.command("type id_email ann@example.com");
    phone.command("type id_mobile 9876543210");
  }

  private CharSequence error(String id) {
    // Null when the field shows no error.
    return ((EditText) phone.find(id)).getError();
  }

  @Test
  public void validTicket_reachesTheServer_andItsAnswerIsShown() {
    openForm();
    fill();
    // Counted first so the new ticket sits at index before in the log.
    int before = server.tickets().size();
    phone.command("tap submit_ticket");

    assertEquals(before + 1, server.tickets().size());
    // Each ticket is a map keyed by the server's field names, with the mobile number under co_no.
    Map<String, String> ticket = server.tickets().get(before);
    assertEquals("Ann Lee", ticket.get("name"));
    assertEquals("India", ticket.get("country"));
    assertEquals("TV Remote", ticket.get("type"));
    assertEquals("Onida", ticket.get("brand"));
    assertEquals("KY-32", ticket.get("model_name"));
    assertEquals("Remote lost", ticket.get("description"));
    assertEquals("ann@example.com", ticket.get("email"));
    assertEquals("9876543210", ticket.get("co_no"));
    TextView message = phone.topDialog().findViewById(android.R.id.message);
    // The ticket number in the reply is the server's ticket count, before + 1.
    assertEquals("Your request for the Onida KY-32 remote is received. Ticket number " + (before + 1) + ".", message.getText().toString());
    phone.command("tap OK");
    // OK closes the reply and returns to the home menu.
    assertEquals(MainMenuActivity.class, phone.top().getClass());
  }

  @Test
  public void eachEmptyOrInvalidField_showsItsError_andSendsNothing() {
    openForm();
    phone.quietMillis = 200; // nothing here waits on the network
    int before = server.tickets().size();
    // Each submit stops at the first invalid field in form order, so the fields are filled one at
    // a time.
    phone.command("tap submit_ticket");
    assertEquals("Please enter name", error("id_name").toString());
    phone.command("type id_name Ann Lee");
    phone.command("tap submit_ticket");
    assertEquals("Please enter country name", error("id_country_name").toString());
    phone.command("type id_country_name India");
    phone.command("tap submit_ticket"); // no subject: the form stays
    assertNull(phone.topDialog());
    phone.command("tap id_subject");
    phone.command("tap AC Remote");
    assertEquals("AC Remote", ((TextView) phone.find("id_subject")).getText().toString());
    phone.command("tap submit_ticket");
    assertEquals("Please enter brand name", error("id_brand_name").toString());
    // The brand error is also shown as a toast.
    assertEquals("Please enter brand name", ShadowToast.getTextOfLatestToast());
    phone.command("type id_brand_name Onida");
    phone.command("tap submit_ticket");
    assertEquals("Please enter model name", error("id_model_name").toString());
    phone.command("type id_model_name KY-32");
    phone.command("tap submit_ticket");
    assertEquals("Please enter description", error("id_discription").toString());
    phone.command("type id_discription Remote lost");
    phone.command("tap submit_ticket");
    assertEquals("Please enter email", error("id_email").toString());
    // A malformed address gets a different message from an empty one.
    phone.command("type id_email ann@example");
    phone.command("tap submit_ticket");
    assertEquals("Please enter proper email", error("id_email").toString());
    phone.command("type id_email ann@example.com");
    phone.command("type id_mobile abc"); // the field takes digits only
    assertEquals("", ((EditText) phone.find("id_mobile")).getText().toString());
    phone.command("tap submit_ticket");
    assertEquals("Please enter mobile number", error("id_mobile").toString());

    // None of the submits above reached the server.
    assertEquals(before, server.tickets().size());
    assertEquals(AddTicketActivity.class, phone.top().getClass());
  }

  @Test
  public void offline_showsTheConnectionMessage_andSendsNothing() {
    openForm();
    fill();
    int before = server.tickets().size();
    // With no active network the app sees no connection before sending.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    phone.command("tap submit_ticket");
    AlertDialog dialog = (AlertDialog) phone.topDialog();
    // Both the connection message and the slow-connection message are shown.
    assertTrue(phone.find(app.getString(R.string.internet_connection)).isShown());
    assertTrue(phone.find(app.getString(R.string.slow_connect)).isShown());
    assertEquals(before, server.tickets().size());
    dialog.dismiss();
    // The form was valid, so no field error is set on the offline path.
    assertNull(error("id_name"));
  }
}
