/*
 * Event object carrying the EPG entry whose info was requested from the cast menu, plus a flag for
 * whether a reminder should show; both are set once in the constructor.
 */
package com.sollevia.bouygues.btv.cast.event;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.beans.ConstructorProperties;

import lombok.Getter;

public class EpgInfoClickedOnCastMenu {

   @Getter
   private EpgEntry epgEntry;
   @Getter
   protected boolean isReminderVisible;

   @ConstructorProperties({"epgEntry", "isReminderVisible"})
   public EpgInfoClickedOnCastMenu(EpgEntry epgEntry, boolean isReminderVisible) {
      this.epgEntry = epgEntry;
      this.isReminderVisible = isReminderVisible;
   }

}
