/*
 * Contract whose input is already an Intent: createIntent returns it unchanged after null checks,
 * and parseResult wraps the code and data in an ActivityResult.
 */
package app.result;

import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import kotlin.jvm.internal.Intrinsics;

public final class StartIntentContract extends ResultContract {
   @Override
   public Intent createIntent(ComponentActivity context, Object inputObject) {
      // A non-Intent input fails here with ClassCastException, before the null checks run.
      Intent input = (Intent)inputObject;
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(input, "input");
      return input;
   }

   @Override
   public Object parseResult(int resultCode, Intent intent) {
      return new ActivityResult(resultCode, intent);
   }
}
