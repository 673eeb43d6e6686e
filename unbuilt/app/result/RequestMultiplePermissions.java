/*
 * Implements the request-several-permissions result contract. createIntent puts the permission
 * names into a request intent. getSynchronousResult answers without a launch when the input is
 * empty or every permission is already granted, and wraps that map in a kind-0 Dispatcher.
 * parseResult turns the returned names and grant codes into a name-to-granted map.
 */
package app.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.core.app.i_2;

import collect.ArrayOps;
import collect.EmptyMap;
import collect.IterableOps;
import collect.MapOps;

import app.adunit.TypeUtils;

import runtime.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestMultiplePermissions extends ResultContract {
   @Override
   public Intent createIntent(ComponentActivity context, Object inputObject) {
      // The input must be a String array, or this cast throws ClassCastException.
      String[] input = (String[])inputObject;
      Intrinsics.checkParameterNotNull(context, "context");
      Intrinsics.checkParameterNotNull(input, "input");
      Intent intent = (new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")).putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input);
      Intrinsics.checkValueNotNull(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
      return intent;
   }

   @Override
   public Dispatcher getSynchronousResult(ComponentActivity context, Object inputObject) {
      String[] permissions = (String[])inputObject;
      Intrinsics.checkParameterNotNull(context, "context");
      Intrinsics.checkParameterNotNull(permissions, "input");
      if (permissions.length == 0) {
         // An empty request is answered at once with the shared empty map.
         return new Dispatcher(EmptyMap.instance, 0);
      }

      boolean allGranted = true;
      for (String permission : permissions) {
         // The loop stops at the first permission that is not granted.
         if (i_2.a(context, permission) != PackageManager.PERMISSION_GRANTED) {
            allGranted = false;
            break;
         }
      }

      if (allGranted) {
         int capacity = TypeUtils.mapCapacity(permissions.length);
         // The map capacity never drops below 16.
         if (capacity < 16) {
            capacity = 16;
         }

         LinkedHashMap granted = new LinkedHashMap(capacity);
         for (String permission : permissions) {
            // Every value is true because this branch runs only when all were granted, and a
            // repeated name keeps a single key.
            granted.put(permission, true);
         }

         return new Dispatcher(granted, 0);
      }

      // One missing permission means no synchronous answer is given.
      return null;
   }

   @Override
   public Object parseResult(int resultCode, Intent intent) {
      Map result = EmptyMap.instance;
      // Any other code, a missing intent or a missing array gives an empty map.
      if (resultCode == Activity.RESULT_OK && intent != null) {
         String[] permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
         int[] grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
         if (grantResults != null && permissions != null) {
            ArrayList granted = new ArrayList(grantResults.length);

            for (int grantResult : grantResults) {
               // Only PERMISSION_GRANTED becomes true, so a denied code such as -1 becomes false.
               granted.add(grantResult == PackageManager.PERMISSION_GRANTED);
            }

            // Names and flags are paired by position in the two arrays.
            result = MapOps.toMap(IterableOps.zip(ArrayOps.asList(permissions), granted));
         }
      }

      return result;
   }
}
