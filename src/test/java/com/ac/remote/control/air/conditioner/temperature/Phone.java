/*
 * Robolectric phone that keeps its own stack of ActivityControllers, the last one being the
 * visible screen, and moves them through the lifecycle as the app starts and finishes activities.
 * command runs one user step after a second of main-looper time. settle and waitFor pump the
 * looper and call manageActivities, which starts pending intents and tears down finishing
 * activities. find and tap look for a target by text, tag, content description or id name, in the
 * top dialog if one shows and otherwise in the top activity. print writes a text picture of the
 * screen to out.
 */
package com.ac.remote.control.air.conditioner.temperature;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import com.hsalf.smilerating.SmileRating;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone around the app, for the start command and the tests: it does the host's part (the
 * storage permission granted, the IR emitter declared), starts the activities the app asks for,
 * closes the ones it finishes, and offers the user's touch: tap X, long X, type ID TEXT, rate N
 * (smiley 0-4), back, home, wait N, launch (a new start of the app), shortcut LABEL (a pinned
 * home-screen shortcut). X is a view's text, id or tag.
 */
public class Phone {

  /**
   * print and the notes about leaving the app go here; the test base swaps in a null stream.
   */
  public PrintStream out = System.out;
  /** How long the network may stay silent before a step counts as done. */
  public long quietMillis = 800;

  /**
   * The last element is the top; top() fails when the stack is empty, for example before launch.
   */
  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private final Application app;
  /**
   * How many toasts print has already reported, so that only a newer one is printed.
   */
  private int toasts;
  /**
   * Set by home: print then reports the app as in the background, and the next start skips pausing
   * a top that is already stopped.
   */
  private boolean background;
  /** The activities started, oldest first. */
  public final List<Class<?>> started = new ArrayList<>();

  /**
   * Declares the IR emitter as present; a test can still turn it off later through the package
   * manager, as the no-emitter test does.
   */
  public Phone() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
  }

  /**
   * Destroys every activity from the top down, starts the launcher intent, prints the screen and
   * lets 9 seconds of looper time pass.
   */
  public void launch() {
    while (!stack.isEmpty()) {
      stack.remove(stack.size() - 1).pause().stop().destroy();
    }
    start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    print();
    waitFor(9);
  }

  public void command(String line) {
    // a person takes about a second between two steps
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    manageActivities();
    // Splits at the first space only, so "type ed_search SA" becomes "type" and "ed_search SA",
    // and the second part is split again into id and text.
    String[] words = line.split(" ", 2);
    String arg = words.length > 1 ? words[1].trim() : "";
    switch (words[0]) {
      case "tap":
        tap(find(arg));
        break;
      case "long":
        View view = find(arg);
        // Climbs to the nearest long-clickable ancestor; if there is none, the long click lands on
        // the root view.
        while (!view.isLongClickable() && view.getParent() instanceof View) {
          view = (View) view.getParent();
        }
        view.performLongClick();
        break;
      case "type":
        String[] field = arg.split(" ", 2);
        ((EditText) find(field[0])).setText(field.length > 1 ? field[1] : "");
        break;
      case "rate":
        ((SmileRating) find("smile_rating")).setSelectedSmile(Integer.parseInt(arg));
        break;
      case "back":
        Dialog dialog = topDialog();
        if (dialog != null) {
          dialog.onBackPressed();
        } else {
          top().onBackPressed();
        }
        break;
      case "home":
        // Home sends the close-system-dialogs broadcast with reason "homekey", then stops the top
        // without destroying it.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        settle();
        if (!stack.isEmpty()) {
          stack.get(stack.size() - 1).pause().stop();
        }
        background = true;
        break;
      case "wait":
        waitFor(Integer.parseInt(arg));
        // wait and launch settle on their own, so they return before the settle at the end.
        return;
      case "launch":
        launch();
        return;
      case "shortcut":
        // Starts the first pinned shortcut whose short label matches, ignoring case; if none
        // matches, nothing starts but the step still settles.
        for (ShortcutInfo info : app.getSystemService(ShortcutManager.class).getPinnedShortcuts()) {
          if (arg.equalsIgnoreCase(String.valueOf(info.getShortLabel()))) {
            start(info.getIntent());
            break;
          }
        }
        break;
      default:
        throw new IllegalArgumentException("unknown command: " + words[0]);
    }
    settle();
  }

  /** Runs what is due on the main looper and what the network answers, as the phone would. */
  public void settle() {
    // Wall-clock bounds: at most 10 s in total. The loop ends after quietMillis passes with no
    // stack change and no ProgressDialog on top. With quietMillis 300, an activity started at 250
    // ms pushes the end to at least 550 ms.
    long end = System.currentTimeMillis() + 10000;
    long quiet = System.currentTimeMillis() + quietMillis;
    // a progress dialog on top means the app still waits for the server
    while (System.currentTimeMillis() < end && (System.currentTimeMillis() < quiet || topDialog() instanceof android.app.ProgressDialog)) {
      shadowOf(Looper.getMainLooper()).idle();
      if (manageActivities()) {
        quiet = System.currentTimeMillis() + quietMillis;
      }
      sleep(20);
    }
  }

  /**
   * Each of the seconds × 10 steps advances the looper 100 ms and sleeps 5 ms of real time, so 9
   * seconds means 90 steps.
   */
  public void waitFor(int seconds) {
    for (int i = 0; i < seconds * 10; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      manageActivities();
      sleep(5);
    }
    settle();
  }

  /** Starts the activities the app asked for and closes the ones it finished. */
  private boolean manageActivities() {
    boolean changed = false;
    // Drains every intent the app started since the last call, in order.
    for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
      start(intent);
      changed = true;
    }
    // Walks from the top down, so removing an entry never shifts one not yet visited.
    for (int i = stack.size() - 1; i >= 0; i--) {
      ActivityController<? extends Activity> controller = stack.get(i);
      if (controller.get().isFinishing()) {
        stack.remove(i);
        // Only when the removed entry was the top, that is i equals the new size, does the next
        // one down get restarted and resumed; a finishing activity lower down is just destroyed.
        if (i == stack.size()) {
          controller.pause().stop();
          if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).restart().resume();
          }
        }
        controller.destroy();
        changed = true;
      }
    }
    return changed;
  }

  private void start(Intent intent) {
    // An intent without a component, or one naming a class outside the app's package, is printed
    // as leaving the app and not started.
    String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
    if (name == null || !name.startsWith(app.getPackageName())) {
      out.println("(leaves the app: " + intent.getAction() + " " + (intent.getData() == null ? "" : intent.getData()) + ")");
      return;
    }
    // CLEAR_TASK destroys the whole stack before the new activity is added.
    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
      while (!stack.isEmpty()) {
        stack.remove(stack.size() - 1).pause().stop().destroy();
      }
    }
    // The old top is paused and stopped unless home already stopped it; background is then cleared
    // because a new screen is showing.
    if (!stack.isEmpty() && !background) {
      stack.get(stack.size() - 1).pause().stop();
    }
    background = false;
    try {
      Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
      ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
      // Pushed before setup, so top() already returns it while its create and resume run; intents
      // it starts there are picked up by the next manageActivities.
      stack.add(controller);
      started.add(type);
      controller.setup();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  public Activity top() {
    return stack.get(stack.size() - 1).get();
  }

  public Dialog topDialog() {
    // Searches newest first and accepts only a showing dialog whose context unwraps to the top
    // activity, so a dialog left open by a screen further down is ignored.
    List<Dialog> dialogs = ShadowDialog.getShownDialogs();
    for (int i = dialogs.size() - 1; i >= 0; i--) {
      if (dialogs.get(i).isShowing() && owner(dialogs.get(i).getContext()) == top()) {
        return dialogs.get(i);
      }
    }
    return null;
  }

  private static Activity owner(android.content.Context context) {
    // Dialog contexts are often wrapped, for example in a theme wrapper; this unwraps base
    // contexts until it reaches an Activity, or returns null when none is found.
    while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
      context = ((android.content.ContextWrapper) context).getBaseContext();
    }
    return context instanceof Activity ? (Activity) context : null;
  }

  private View screen() {
    Dialog dialog = topDialog();
    return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
  }

  public void print() {
    if (ShadowToast.shownToastCount() > toasts) {
      toasts = ShadowToast.shownToastCount();
      out.println("[toast] " + ShadowToast.getTextOfLatestToast());
    }
    if (stack.isEmpty() || background) {
      out.println("(home screen" + (stack.isEmpty() ? ")" : ": the app is in the background)"));
      return;
    }
    Dialog dialog = topDialog();
    out.println("== " + top().getClass().getSimpleName() + (dialog != null ? " / dialog" : "") + " ==");
    // An AlertDialog's list items are printed first, as quoted lines.
    if (dialog != null && dialog instanceof android.app.AlertDialog && ((android.app.AlertDialog) dialog).getListView() != null) {
      android.widget.ListView list = ((android.app.AlertDialog) dialog).getListView();
      for (int i = 0; i < list.getCount(); i++) {
        out.println("  * \"" + list.getItemAtPosition(i) + "\"");
      }
    }
    View root = screen();
    // Measured within 1080×1920 and laid out, so lists create their rows and views get sizes
    // before they are described or tapped.
    root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
    root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    describe(root, false);
  }

  /** Prints the view and its children; * marks what reacts to touch, itself or through a parent. */
  private void describe(View view, boolean active) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    StringBuilder line = new StringBuilder();
    // EditText extends TextView, so one holding text takes the first branch; only an empty one
    // shows its hint.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    } else if (view instanceof EditText) {
      line.append(" \"\" (").append(((EditText) view).getHint()).append(')');
    }
    if (view.getContentDescription() != null && !(view instanceof TextView)) {
      line.append(" (").append(view.getContentDescription()).append(')');
    }
    // Only ids in the app's own resource range are given names; an id the lookup cannot name
    // throws and is skipped.
    if (view.getId() != View.NO_ID && view.getId() > 0x7f000000 && view.getId() < 0x7fffffff) {
      try {
        line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
      } catch (RuntimeException ignored) {
        // an id without a name
      }
    }
    if (view.getTag() instanceof String) {
      line.append(" tag=").append(view.getTag());
    }
    if (view instanceof CompoundButton) {
      line.append(((CompoundButton) view).isChecked() ? " [x]" : " [ ]");
    }
    // The flag is passed down, so the children of a clickable row are starred too.
    active |= view.isClickable() || view.isLongClickable() || touchListener(view) != null;
    if (line.length() > 0) {
      out.println((active ? "  *" : "   ") + line);
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        describe(((ViewGroup) view).getChildAt(i), active);
      }
    }
  }

  public View find(String target) {
    View found = find(screen(), target);
    if (found == null) {
      throw new IllegalArgumentException("nothing on screen is called " + target);
    }
    return found;
  }

  private View find(View view, String target) {
    // isShown is false when the view or any ancestor is not visible, so a hidden branch is skipped
    // whole.
    if (!view.isShown()) {
      return null;
    }
    // Text and content description match ignoring case, tag and id name match exactly. The search
    // is depth-first, so the first match in child order wins: "Sony" finds the row text,
    // "id_power" the id.
    if ((view instanceof TextView && target.equalsIgnoreCase(((TextView) view).getText().toString()))
        || target.equals(view.getTag())
        || (view.getContentDescription() != null && target.equalsIgnoreCase(view.getContentDescription().toString()))) {
      return view;
    }
    if (view.getId() > 0x7f000000 && view.getId() < 0x7fffffff) {
      try {
        if (target.equals(view.getResources().getResourceEntryName(view.getId()))) {
          return view;
        }
      } catch (RuntimeException ignored) {
        // an id without a name
      }
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = find(((ViewGroup) view).getChildAt(i), target);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  /** A finger on the view: a list row is an item click, anything else a touch down and up. */
  public void tap(View view) {
    // Walking up from the view, a clickable view ends the search, while a child of an AdapterView
    // that is reached first gets an item click at its position.
    for (View row = view; row.getParent() instanceof View; row = (View) row.getParent()) {
      if (row.isClickable()) {
        break; // a clickable view in the row takes the touch itself, as on a phone
      }
      if (row.getParent() instanceof AdapterView) {
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        return;
      }
    }
    View target = view;
    // The touch goes to the nearest ancestor that is clickable or has a touch listener, or back to
    // the view itself when there is none.
    while (!target.isClickable() && touchListener(target) == null && target.getParent() instanceof View) {
      target = (View) target.getParent();
    }
    if (!target.isClickable() && touchListener(target) == null) {
      target = view;
    }
    long now = SystemClock.uptimeMillis();
    // Down and up 50 ms apart at the view's centre, which the view treats as a click; an
    // unmeasured view is touched at 0,0.
    float x = target.getWidth() / 2f;
    float y = target.getHeight() / 2f;
    target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    target.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
  }

  private static Object touchListener(View view) {
    try {
      // Reads View's private listener holder by reflection; returns null when the view has no
      // listeners or the fields are not found.
      Field info = View.class.getDeclaredField("mListenerInfo");
      info.setAccessible(true);
      Object listeners = info.get(view);
      if (listeners == null) {
        return null;
      }
      Field touch = listeners.getClass().getDeclaredField("mOnTouchListener");
      touch.setAccessible(true);
      return touch.get(listeners);
    } catch (ReflectiveOperationException e) {
      return null;
    }
  }

  private static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so the caller's thread can still see the interrupt.
      Thread.currentThread().interrupt();
    }
  }
}
