/*
 * Declares shared int constants and two builders: ThingBuilder passes a type name, "Thing" by
 * default, to Builder, and MetadataBuilder starts from Defaults.Values and produces
 * Thing.Metadata, including the shared DEFAULT_METADATA built once when the interface is
 * initialized.
 */
package app.index;

import android.support.annotation.NonNull;

import com.google.firebase.appindexing.internal.Thing;

import app.building.Builder;
import app.support.Defaults;
import app.support2.Preconditions;

public interface Indexable {

  int SHORT_TIMEOUT_MS = 20000;
  int LONG_TIMEOUT_MS = 30000;
  int MAX_STRING_LENGTH = 256;
  int MAX_SCORE = 100;
  int MAX_SUGGESTIONS = 5;
  int MAX_RESULTS = 20;

  int MAX_BATCH_SIZE = 1000;

  class ThingBuilder extends Builder<ThingBuilder> {

    public ThingBuilder() {
      this("Thing");
    }

    public ThingBuilder(@NonNull String type) {
      super(type);
    }
  }

  interface MetadataDefaults {
    Thing.Metadata DEFAULT_METADATA = new MetadataBuilder().build();

    final class MetadataBuilder {

      public static final Defaults.Values DEFAULTS =
          new Defaults.Values();

      public boolean personal;
      public int score;
      public String tag;

      public MetadataBuilder() {
        personal = DEFAULTS.personal;
        score = DEFAULTS.score;
        tag = DEFAULTS.tag;
      }

      public MetadataBuilder setPersonal(boolean personal) {
        this.personal = personal;
        return this;
      }

      /**
       * The message is built on every call, valid or not; the check lets 0 through and fails for
       * -1, and score is assigned only after the check.
       */
      public MetadataBuilder setScore(int score) {
        StringBuilder sb = new StringBuilder(53);
        sb.append("Negative score values are invalid. Value: ");
        sb.append(score);
        Preconditions.checkArgument(score >= 0, sb.toString());
        this.score = score;
        return this;
      }

      public Thing.Metadata build() {
        return new Thing.Metadata(personal, score, tag);
      }
    }
  }

}
