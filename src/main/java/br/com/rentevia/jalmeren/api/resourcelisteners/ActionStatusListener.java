package br.com.rentevia.jalmeren.api.resourcelisteners;

import br.com.rentevia.jalmeren.api.models.ActionStatus;

/**
 * Callbacks of a reminder action being logged: completed (taken), skipped (with a reason in its
 * notes) or removed again (undo).
 */
public interface ActionStatusListener extends RestfulResourceListener {

	public void completed(ActionStatus actionStatus);

	public void skipped(ActionStatus actionStatus);

	public void removed(ActionStatus actionStatus);
}
