package com.dravedex.ksgcarshare;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.ksgcarshare.http.ServerAddress;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the app as a phone would, outside the normal suite (Surefire's default patterns skip
 * the name): the backend stand-in, the setting pointed at it, the manifest's launcher activity,
 * the permission prompts granted, then MainActivity. Prints the texts on screen and writes
 * target/run-app.png. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {
    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.getUrl());
        try {
            final Activity main = Phone.start();
            System.out.println("started: " + main.getClass().getName());
            Session.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return main.findViewById(R.id.btLogin) != null || main.findViewById(R.id.map) != null;
                }
            });
            System.out.println("screen: " + shot(main, new File("target/run-app.png")).getAbsolutePath());
        } finally {
            server.stop();
            System.clearProperty(ServerAddress.PROPERTY);
        }
    }

    /** Prints the texts the screen shows and draws it into a PNG. */
    static File shot(Activity activity, File png) throws Exception {
        Idle.now();
        View root = activity.getWindow().getDecorView();
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** The texts of the views that are shown, in layout order. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "(" + text.getHint() + ")";
            if (!shown.isEmpty()) System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Lets a plain java command start it too. */
    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }
}
