package app.application.corebuildandroid.interfaces;

/** Receives the outcome of a media merge (flavorsingleton.mergemediaffmpeg). */
public interface ffmpegresponsehandler {
}
