/*
 * Captures a generic type at runtime, either from the type argument of an anonymous direct
 * subclass or from a Type passed in. It normalizes the type through Gson's TypeToken so that equal
 * types compare alike. The raw class and the hash are computed once in the constructor.
 */
package reflect.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeToken<T> {
   public final Type type;
   public final Class rawType;
   public final int cachedHash;

   public TypeToken() {
      // For new TypeToken<List<String>>() {} this is TypeToken<List<String>>, which gives type
      // List<String> and rawType List.
      Type superclass = this.getClass().getGenericSuperclass();
      if (!(superclass instanceof ParameterizedType)) {
         // A raw anonymous subclass has no type argument to read; any other non-parameterized
         // superclass means an indirect subclass.
         if (superclass == TypeToken.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
         }

         throw new IllegalStateException("Must only create direct subclasses of TypeToken");
      }

      if (((ParameterizedType)superclass).getRawType() != TypeToken.class) {
         throw new IllegalStateException("Must only create direct subclasses of TypeToken");
      }

      this.type = com.google.gson.reflect.TypeToken.get(((ParameterizedType)superclass).getActualTypeArguments()[0]).getType();
      this.rawType = com.google.gson.reflect.TypeToken.get(this.type).getRawType();
      this.cachedHash = this.type.hashCode();
   }

   public TypeToken(Type type) {
      this.type = com.google.gson.reflect.TypeToken.get(Objects.requireNonNull(type)).getType();
      this.rawType = com.google.gson.reflect.TypeToken.get(this.type).getRawType();
      this.cachedHash = this.type.hashCode();
   }

   public final boolean equals(Object o) {
      // Compares the normalized types through Gson's TypeToken rather than by Type identity.
      return o instanceof TypeToken && com.google.gson.reflect.TypeToken.get(this.type).equals(com.google.gson.reflect.TypeToken.get(((TypeToken)o).type));
   }

   public final int hashCode() {
      return this.cachedHash;
   }

   public final String toString() {
      return com.google.gson.reflect.TypeToken.get(this.type).toString();
   }
}
