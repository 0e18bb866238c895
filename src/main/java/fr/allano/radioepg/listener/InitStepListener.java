/*
 * Reports that one initialization step has finished; the managers here always pass "Ok" to onDone.
 */
package fr.allano.radioepg.listener;

public interface InitStepListener extends CommonListener {
    void onDone(String ok);
}
