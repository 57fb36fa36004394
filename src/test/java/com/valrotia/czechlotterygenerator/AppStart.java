/*
 * Renders the app to files. For each page index from 0 to 3 it selects the page through App.page
 * and draws the window's decor view onto a Canvas over an ARGB_8888 bitmap of the decor's laid-out
 * size. It then compresses that bitmap to PNG. The counts printed at the end come straight from
 * the database helper after the fetch.
 */
package com.valrotia.czechlotterygenerator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here (not a test): launches MainActivity under Robolectric on the draws it
 * fetches from the results server stand-in, saves a screenshot of each page to target/screens/
 * and prints how many draws of each game were stored. Run: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        MainActivity activity = App.launchOnFetchedDraws();
        File screens = new File("target/screens");
        // mkdirs returns false when the directory already exists; the result is ignored, and a
        // directory that could not be made shows up as a FileNotFoundException below.
        screens.mkdirs();
        for (int page = 0; page < 4; page++) {
            App.page(activity, page);
            View decor = activity.getWindow().getDecorView();
            // With w360dp-h640dp at xhdpi, which is twice the base density, a full-screen decor
            // gives a 720 by 1280 pixel bitmap.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, "page" + page + ".png"))) {
                // The quality of 100 does not matter for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The counts are the strings that getAvailableWeeksCount returns, printed as they are.
        System.out.println("Stored draws: Extra Renta " + activity.databaseHelper.getAvailableWeeksCount(Constants.EXTRA_RENTA_GAME_ID)
                + ", Sportka " + activity.databaseHelper.getAvailableWeeksCount(Constants.SPORTKA_GAME_ID));
    }
}
