/*
 * Stand-in for the core host's ticket printer module (see CoreHostStandIn): keeps the last ticket
 * image it is given instead of printing it.
 */
package com.quanetia.android.core.host;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quanetia.android.core.library.CoreModule;
import com.quanetia.android.core.library.CoreModuleAPI;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PrinterModule extends CoreModule {
    private volatile Bitmap lastTicket;

    public PrinterModule(Context context) {
        super(context, context.getResources());
    }

    /** The stand-in's printer is always there. */
    @CoreModuleAPI(function = "printer/isPrinterConnected")
    public boolean isPrinterConnected() {
        return true;
    }

    /**
     * Takes the image as the SDK's ByteArray.encode() gives it: raw deflate, then Base64.
     */
    @CoreModuleAPI(function = "printer/printTicket")
    public boolean printTicket(String ticket) throws DataFormatException {
        Inflater inflater = new Inflater(true);
        inflater.setInput(Base64.decode(ticket, Base64.NO_WRAP));
        ByteArrayOutputStream image = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!inflater.finished()) {
            int count = inflater.inflate(buffer);
            if (count == 0 && inflater.needsInput()) {
                break;
            }
            image.write(buffer, 0, count);
        }
        inflater.end();
        Bitmap bitmap = BitmapFactory.decodeByteArray(image.toByteArray(), 0, image.size());
        if (bitmap == null) {
            return false;
        }
        lastTicket = bitmap;
        return true;
    }

    public Bitmap getLastTicket() {
        return lastTicket;
    }
}
