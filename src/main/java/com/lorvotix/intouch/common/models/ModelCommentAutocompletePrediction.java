/*
 * Holds one autocompletion suggestion for a comment: the raw text, the text shown in the list, a
 * count in raw and formatted form, and a type code that separates hashtag suggestions from user
 * suggestions. A user uuid can be attached afterwards.
 */
package com.lorvotix.intouch.common.models;

public class ModelCommentAutocompletePrediction {

   private String userUuid;

   public final String rawText;
   public final String formattedTextToShowInPredictionsList;
   public final int count;
   public final String formattedCount;
   private final int predictionsType;

   public ModelCommentAutocompletePrediction(final String rawText,
                                             final String formattedTextToShowInPredictionsList,
                                             final int count, final String formattedCount,
                                             final int predictionsType) {
      this.rawText = rawText;
      this.formattedTextToShowInPredictionsList = formattedTextToShowInPredictionsList;
      this.count = count;
      this.formattedCount = formattedCount;
      this.predictionsType = predictionsType;
   }

   public void setUserUuid(final String userUuid) {
      this.userUuid = userUuid;
   }

   public String getUserUuid() {
      return userUuid;
   }

   /**
    * Type 1 marks a hashtag and type 2 a user; any other code makes both checks false.
    */
   public boolean isHashTagPrediction() {
      return predictionsType == 1;
   }

   public boolean isUserPrediction() {
      return predictionsType == 2;
   }

   /**
    * Anything that shows this object through toString displays the formatted list text rather than
    * the raw text.
    */
   @Override
   public String toString() {
      return formattedTextToShowInPredictionsList;
   }
}
