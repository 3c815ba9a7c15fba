/*
 * Collects a ManageUtil operation's callbacks from any thread. Each of the four callbacks appends
 * its word to calls and counts the latch down, and the two overloads that carry a value store it
 * first. await blocks through ContentStandIn until the first answer, then returns a copy of every
 * call so far.
 */
package sollebex.nikunj.nikssmanager2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.remote.UpdateListner;

/** Records what a ManageUtil operation told its listener. */
class Outcome implements NikssListner, UpdateListner {
    /**
     * A count of one means await returns after the first answer; later answers still land in
     * calls.
     */
    final CountDownLatch answered = new CountDownLatch(1);
    /**
     * Synchronized because the callbacks and the reading test thread may differ.
     */
    final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    volatile PlayUpdate playUpdate;
    /**
     * Stays -1 until onComplete(int) runs, so a missing callback shows up in comparisons.
     */
    volatile int isUpdate = -1;

    @Override
    public void onComplete() {
        answer("complete");
    }

    @Override
    public void onComplete(PlayUpdate playUpdate) {
        this.playUpdate = playUpdate;
        answer("complete");
    }

    @Override
    public void onComplete(int isUpdate) {
        this.isUpdate = isUpdate;
        answer("complete");
    }

    @Override
    public void onFailed() {
        answer("failed");
    }

    private void answer(String what) {
        calls.add(what);
        answered.countDown();
    }

    /** Waits for the answer and returns the calls so far (a second call would show here too). */
    List<String> await() throws InterruptedException {
        ContentStandIn.await(answered);
        return new ArrayList<>(calls);
    }
}
