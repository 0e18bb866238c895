/*
 * Event object carrying the EPG entry picked from the cast menu, set once in the constructor and
 * only read afterwards.
 */
package com.sollevia.bouygues.btv.cast.event;

import com.sollevia.bouygues.btv.epg.model.local.EpgEntry;

import java.beans.ConstructorProperties;

import lombok.Getter;

public class EpgClickedOnCastMenu {

   @Getter
   private EpgEntry epgEntry;

   @ConstructorProperties("epgEntry")
   public EpgClickedOnCastMenu(EpgEntry epgEntry) {
      this.epgEntry = epgEntry;
   }

}
