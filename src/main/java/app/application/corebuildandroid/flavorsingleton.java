/*
 * Declares a static mergemediaffmpeg hook that takes a parameter string and a response handler; as
 * written, its body is empty and it never calls the handler.
 */
package app.application.corebuildandroid;

import app.application.corebuildandroid.interfaces.ffmpegresponsehandler;

public class flavorsingleton {

    public flavorsingleton() {

    }

    public static void mergemediaffmpeg(String parameters, ffmpegresponsehandler handler) {
    }

}
