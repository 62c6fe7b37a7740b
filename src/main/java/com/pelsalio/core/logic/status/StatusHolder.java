package com.pelsalio.core.logic.status;

/**
 * Per-battle flags of a role: over (dead and out of the fight), death already handled in the
 * current death pass, and already acted in the current round.
 */
public interface StatusHolder {
    boolean isOver();

    void setOver(boolean over);

    boolean isDeathChecked();

    void setDeathChecked(boolean deathChecked);

    boolean isActioned();

    void setActioned(boolean actioned);
}
