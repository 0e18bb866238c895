// Stand-in for the player SDK's DrmHandler (com.cytavex.hss, not in the tree): the base of its DRM handlers.
package com.cytavex.hss;

abstract class DrmHandler {
}
