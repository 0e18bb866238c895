/*
 * Carries media attributes plus two numbered level groups as nullable strings, with no computation
 * or validation.
 */
package com.sollevia.bouygues.btv.replay.model

import java.io.Serializable

/**
 * Java Serializable, so added properties must also serialize; data class equality compares all
 * twenty-two fields.
 */
data class EstatData(
   val mediaProvider: String?,
   val mediaGenre: String?,
   val mediaName: String?,
   val mediaDiffMode: String?,
   val mediaContentId: String?,
   val mediaChannel: String?,
   val level1: String?,
   val level2: String?,
   val level3: String?,
   val level4: String?,
   val level5: String?,
   val newLevel1: String?,
   val newLevel2: String?,
   val newLevel3: String?,
   val newLevel4: String?,
   val newLevel5: String?,
   val newLevel6: String?,
   val newLevel7: String?,
   val newLevel8: String?,
   val newLevel9: String?,
   val newLevel10: String?,
   val newLevel11: String?
) : Serializable
