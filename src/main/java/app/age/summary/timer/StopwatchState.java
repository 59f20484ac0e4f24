package app.age.summary.timer;

/**
 * The summary's live timer: when it started, whether it runs, and what had elapsed at a pause.
 */
public class StopwatchState {

    public long startTime;
    public boolean running;
    public long pausedElapsed;
}
