package com.ixterix.hp.bbfood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/** The jobs as a user runs them, from the launcher activity MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class BbFoodTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void clearPhotos() {
        File[] photos = new File("sdcard/camera_app").listFiles();
        for (int i = 0; photos != null && i < photos.length; i++) {
            photos[i].delete();
        }
    }

    private static Bitmap picture() {
        return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
    }

    private BbfoodBDD open() {
        BbfoodBDD bbfoodBDD = new BbfoodBDD(context);
        bbfoodBDD.open();
        return bbfoodBDD;
    }

    private void store(String nom, String date) {
        BbfoodBDD bbfoodBDD = open();
        bbfoodBDD.ajoutPETITPOT("photo", nom, date);
        bbfoodBDD.close();
    }

    private ArrayList<PetitPot> pots() {
        BbfoodBDD bbfoodBDD = open();
        ArrayList<PetitPot> pots = bbfoodBDD.listePETITPOT();
        bbfoodBDD.close();
        return pots;
    }

    private static MyHolder row(MainActivity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.myRecycler);
        return (MyHolder) rv.findViewHolderForAdapterPosition(position);
    }

    private static int rowCount(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(R.id.myRecycler)).getChildCount();
    }

    /** The action bar's item "Supprimer" as the screen shows it, or null. */
    private static View supprimer(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, "Supprimer", View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Taps add_pp and opens the AjoutPetitPot screen that it asks for. */
    private static AjoutPetitPot openAjout(MainActivity main) {
        main.findViewById(R.id.add_pp).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(AjoutPetitPot.class, intent).setup().get();
    }

    private static void takePicture(AjoutPetitPot ajout) {
        ajout.findViewById(R.id.photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(ajout).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(ajout).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", picture()));
    }

    @Test
    public void homeListShowsStoredPotsWithPhotoOrBackgroundWhenEmpty() throws Exception {
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.background,
                shadowOf(empty.homeFragment.getView().getBackground()).getCreatedFromResId());

        store("Carotte", "12/05/2027");
        store("Poire", "01/06/2027");
        new File("sdcard/camera_app").mkdirs();
        try (FileOutputStream out = new FileOutputStream("sdcard/camera_app/cam_image1.jpg")) {
            picture().compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, rowCount(main));
        MyHolder first = row(main, 0);
        MyHolder second = row(main, 1);
        assertEquals("Carotte", first.nameTxt.getText().toString());
        assertEquals("12/05/2027", first.posTxt.getText().toString());
        assertEquals("Poire", second.nameTxt.getText().toString());
        assertNotNull(first.img.getDrawable());
        assertNull(second.img.getDrawable());
        // a recycled row bound to a pot without its photo file shows no earlier picture
        ((RecyclerView) main.findViewById(R.id.myRecycler)).getAdapter().bindViewHolder(first, 1);
        assertNull(first.img.getDrawable());
    }

    @Test
    public void addPotStoresItWithItsPictureAndRefusesItWithoutOne() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AjoutPetitPot ajout = openAjout(main.get());
        ajout.nameTxt.setText("Pomme");
        ajout.posTxt.setText("20/03/2027");
        ajout.findViewById(R.id.save).performClick();
        assertEquals("Petit pot non enregistré : prenez une photo", ShadowToast.getTextOfLatestToast());
        assertFalse(ajout.isFinishing());
        assertTrue(pots().isEmpty());

        takePicture(ajout);
        ajout.findViewById(R.id.save).performClick();
        assertTrue(ajout.isFinishing());
        PetitPot pot = pots().get(0);
        assertEquals("Pomme", pot.getNom());
        assertEquals("20/03/2027", pot.getDateDP());
        assertEquals("sdcard/camera_app/cam_image" + pot.getRef() + ".jpg", pot.getPhoto());
        assertTrue(new File(pot.getPhoto()).exists());

        main.pause().resume();
        assertEquals("Pomme", row(main.get(), 0).nameTxt.getText().toString());
        assertNotNull(row(main.get(), 0).img.getDrawable());
    }

    @Test
    public void detailEditsTheTappedPot() {
        store("Carotte", "12/05/2027");
        store("Poire", "01/06/2027");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        row(main.get(), 1).itemView.performClick();
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        EditText name = (EditText) detail.findViewById(R.id.nameTxt);
        EditText date = (EditText) detail.findViewById(R.id.posTxt);
        assertEquals("Poire", name.getText().toString());
        assertEquals("01/06/2027", date.getText().toString());

        name.setText("Poire bio");
        date.setText("02/07/2027");
        detail.findViewById(R.id.save).performClick();
        assertTrue(detail.isFinishing());
        assertEquals(new GregorianCalendar(2027, 6, 1).getTimeInMillis(), shadowOf((AlarmManager)
                context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().getTriggerAtMs());
        main.pause().resume();
        assertEquals("Carotte", pots().get(0).getNom());
        assertEquals("Poire bio", pots().get(1).getNom());
        assertEquals("02/07/2027", pots().get(1).getDateDP());
        assertEquals("Poire bio", row(main.get(), 1).nameTxt.getText().toString());
        assertEquals("02/07/2027", row(main.get(), 1).posTxt.getText().toString());
    }

    @Test
    public void longPressSelectsAndSupprimerDeletesTheTickedPots() {
        store("Carotte", "12/05/2027");
        store("Poire", "01/06/2027");
        store("Pomme", "20/03/2027");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main, 0).itemView.performLongClick();
        row(main, 0).checkBox.performClick();
        main.onBackPressed();
        assertNull(supprimer(main));
        assertEquals(View.GONE, row(main, 0).checkBox.getVisibility());
        assertEquals(3, pots().size());

        row(main, 1).itemView.performLongClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, row(main, i).checkBox.getVisibility());
        }
        row(main, 0).checkBox.performClick();
        row(main, 2).checkBox.performClick();
        supprimer(main).performClick();
        assertEquals(1, pots().size());
        assertEquals("Poire", pots().get(0).getNom());
        assertEquals(1, rowCount(main));
        assertEquals("Poire", row(main, 0).nameTxt.getText().toString());
        assertEquals(View.GONE, row(main, 0).checkBox.getVisibility());
        assertNull(supprimer(main));
    }

    @Test
    public void storedPotAlertsTheDayBeforeItsExpiryAndDeletingCancelsIt() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AjoutPetitPot ajout = openAjout(main.get());
        ajout.nameTxt.setText("Pomme");
        ajout.posTxt.setText("15/03/2027");
        takePicture(ajout);
        ajout.findViewById(R.id.save).performClick();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(new GregorianCalendar(2027, 2, 14).getTimeInMillis(), alarm.getTriggerAtMs());
        // the system hands the alarm's broadcast to the receiver that the manifest declares for it
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        ResolveInfo declared = context.getPackageManager().queryBroadcastReceivers(broadcast, 0).get(0);
        ((BroadcastReceiver) Class.forName(declared.activityInfo.name).newInstance()).onReceive(context, broadcast);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Alerte BbFood", shadowOf(notification).getContentTitle());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        main.pause().resume();
        row(main.get(), 0).itemView.performLongClick();
        row(main.get(), 0).checkBox.performClick();
        supprimer(main.get()).performClick();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void unreadableDateIsRefused() {
        AjoutPetitPot ajout = openAjout(Robolectric.buildActivity(MainActivity.class).setup().get());
        ajout.nameTxt.setText("Pomme");
        ajout.posTxt.setText("demain");
        takePicture(ajout);
        ajout.findViewById(R.id.save).performClick();
        assertEquals("Date invalide : jj/mm/aaaa", ShadowToast.getTextOfLatestToast());
        assertFalse(ajout.isFinishing());
        assertTrue(pots().isEmpty());
    }
}
