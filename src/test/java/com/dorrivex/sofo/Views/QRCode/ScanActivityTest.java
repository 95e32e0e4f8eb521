/*
 * Opens the scan screen from home, brings up its preview surface and feeds it two camera frames. A
 * blank frame leaves the aiming prompt in the result view, and a frame holding a QR code replaces
 * the prompt with the code's text.
 */
package com.dorrivex.sofo.Views.QRCode;

import static com.dorrivex.sofo.Views.UiSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorrivex.sofo.R;
import com.dorrivex.sofo.Views.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan tile: frames without a code are passed over, a QR code's text is shown. */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    @Test
    public void aQrCodeInACameraFrameIsReadAndShown() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.mScanLayout).performClick();
        ScanActivity scan = follow(main, ScanActivity.class);
        // The surface must exist before frames are fed, since the frame helper reads the camera
        // the screen holds.
        CameraStandIn.surfaceUp(scan);
        TextView result = scan.findViewById(R.id.mResultTextView);
        CameraStandIn.frame(scan, null);
        assertEquals("将二维码对准摄像头", result.getText().toString());
        CameraStandIn.frame(scan, "http://127.0.0.1:8090/files/sofo");
        assertEquals("http://127.0.0.1:8090/files/sofo", result.getText().toString());
    }
}
