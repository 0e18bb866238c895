// Stand-in for the player SDK's HSSSecurityHandler (com.cytavex.hss.handlers, not in the tree): the app's handler for
// the SDK's security requests; the SDK's Java in the tree calls none of its members.
package com.cytavex.hss.handlers;

public interface HSSSecurityHandler {
}
