/*
 * Opens the device list from the main screen's me tab and checks that the server's devices appear
 * in order. It picks one, taps the save button, then reopens the list to confirm the choice was
 * kept. withText finds, depth-first, a text view whose text equals the given string exactly.
 * openDevices launches the activity the tap started and lets it settle.
 */
package com.garnorio.m25258.app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garnorio.app.R;
import com.garnorio.m25258.AppScreens;
import com.garnorio.m25258.ServerTest;
import com.garnorio.m25258.app.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My devices from the "me" tab: the server's VR devices, one chosen and saved, shown chosen next time. */
@RunWith(RobolectricTestRunner.class)
public class UserDevicesTest extends ServerTest {
    private static TextView withText(View view, String text) {
        // contentEquals compares the whole CharSequence, so a label that only contains the text
        // does not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity openDevices(Activity main) throws Exception {
        main.findViewById(R.id.fragment_user_devices).performClick();
        // The tap starts the activity through main, so the next started intent is read from main's
        // shadow.
        Activity devices = AppScreens.launch(shadowOf(main).getNextStartedActivity());
        AppScreens.settle();
        return devices;
    }

    @Test
    public void chooseAndSaveDevice() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppScreens.settle();
        main.findViewById(R.id.activity_main_tab_me).performClick();
        Activity devices = openDevices(main);
        View root = devices.getWindow().getDecorView();
        String shown = AppScreens.text(root);
        // The four names must appear in this order in the screen text, one per line.
        assertTrue(shown, shown.contains("暴风魔镜4\nGear VR\nCardboard\n小宅Z4\n"));
        withText(root, "Gear VR").performClick();
        // The save button is found by the app's own string resource, not a hard-coded label.
        withText(root, devices.getString(R.string.text_keeper)).performClick();
        // Saving closes the list. The reopen below then reads the stored choice.
        assertTrue(devices.isFinishing());

        devices = openDevices(main);
        root = devices.getWindow().getDecorView();
        assertEquals("当前设备：Gear VR",
                ((TextView) devices.findViewById(R.id.activity_user_devices_choice)).getText().toString());
        // Besides the label above, the chosen device's text view is also marked selected.
        assertTrue(withText(root, "Gear VR").isSelected());
    }
}
