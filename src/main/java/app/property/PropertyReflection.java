/*
 * Reflection helpers for the WDObjet runtime. findField and findMethod search a class and its
 * superclasses by name, compare names through StringUtils.compare with match options taken from
 * flag bits, make the members they find accessible, and can store results in static maps that
 * every caller shares. findClass resolves class names and getNoArgConstructor fetches a
 * constructor; both rethrow checked lookup failures undeclared through sneakyThrow. invokeMethod
 * calls a public method by name with WDObjet arguments and reports failures through
 * WDErreurManager.
 */
package app.property;

import app.context.ExecutionContext;

import app.codec.DeviceUtil;
import app.codec.StringUtils;
import app.debug.DebugAssert;
import app.runtime.RunMode;

import app.strings.StringDecoder;

import app.messages.MessageFormatter;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDVoid;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

public class PropertyReflection {
   /**
    * Both caches are shared by all threads and guarded by synchronizing on the map itself; they
    * also keep null results, so a cached miss is returned without searching again.
    */
   public static final HashMap<String, Field> fieldCache = new HashMap();
   public static final HashMap<String, Method> methodCache = new HashMap();
   public static final String[] labels = new String[]{
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars("")),
	   decode(toXorChars(""))
	   ,decode(toXorChars(""))
	   ,decode(toXorChars(""))
   };

   public static String stripDefaultPrefix(String name) {
      String result = name;
      // A null name gives an empty string; otherwise the labels[8] prefix is removed once if
      // present.
      if(name != null) {
         if(name.startsWith(labels[8])) {
            result = name.substring(labels[8].length(), name.length());
         }
      } else {
         result = "";
      }

      return result;
   }

   @SuppressWarnings("rawtypes")
   public static String simpleName(Class clazz) {
      // Takes the text after the last dot of the binary name, so a nested class a.b.Outer$Inner
      // gives Outer$Inner, not Inner.
      String name = clazz.getName();
      int dot = name.lastIndexOf('.');
      if(dot >= 0) {
         name = name.substring(dot + 1);
      }

      return name;
   }

   public static String stripPrefix(String name) {
      String result = name;
      // Unlike stripDefaultPrefix, this method throws NullPointerException for a null name.
      if(name.startsWith(labels[5])) {
         result = name.substring(labels[5].length(), name.length());
      }

      return result;
   }

   // flags: 1 caches the lookup, 2 searches only the given class, 4 and 8 set match options, 16 skips static fields
   public static final Field findField(Class<?> clazz, String pattern, int flags) {
      final Class<?> owner = clazz; // the walk below moves clazz up the hierarchy
      Field result = null;
      String key = null;
      // The cache key is the class name plus the pattern only; flags are not part of it, so calls
      // with different flags for the same class and pattern share one entry.
      if((flags & 1) > 0) {
         key = clazz.getName() + pattern;
      }

      if(key != null) {
         synchronized(fieldCache) {
            if(fieldCache.containsKey(key)) {
               return fieldCache.get(key);
            }
         }
      }

      boolean ownClassOnly = (flags & 2) > 0;
      boolean skipStatic = (flags & 16) > 0;
      int patternType = 0;
      // Flag 4 contributes 16 and flag 8 contributes 4 to the match type passed to
      // StringUtils.compare, so flags 12 pass 20.
      if((flags & 4) > 0) {
         patternType = 16;
      }

      if((flags & 8) > 0) {
         patternType += 4;
      }

      while(result == null) {
         if(clazz == null) {
            break;
         }

         // Only fields declared in the current class are scanned; the first whose name compares
         // equal and that passes the static filter is taken.
         Field[] fields = clazz.getDeclaredFields();
         int count = fields.length;

         for(int index = 0; count > index; ++index) {
            Field field = fields[index];
            if((!skipStatic || !Modifier.isStatic(field.getModifiers())) && StringUtils.compare(pattern, field.getName(), patternType) == 0) {
               result = field;
               break;
            }
         }

         if(result == null && !ownClassOnly) {
            clazz = clazz.getSuperclass();
            // The walk stops before searching a superclass whose simple name starts with
            // labels[4], and after the starting class when flag 2 is set.
            if(clazz != null && clazz.getSimpleName().startsWith(labels[4])) {
               break;
            }
         } else {
            break;
         }
      }

      if(key != null) {
         synchronized(fieldCache) {
            fieldCache.put(key, result);
         }
      }

      if(result != null) {
         result.setAccessible(true);
      } else if(pattern.startsWith(labels[6])) {
         pattern = pattern.substring(labels[6].length());
         result = findField(owner, labels[14] + pattern, flags);
      }

      return result;
   }

   /**
    * Uses the same flag bits as findField; the cache key also appends argCount, so class Foo, name
    * run and count 2 give the key Foorun2.
    */
   public static final Method findMethod(Class<?> clazz, String methodName, int argCount, int flags) {
      Method method = null;
      String cacheKey = null;
      if((flags & 1) > 0) {
         cacheKey = clazz.getName() + methodName + argCount;
      }

      if(cacheKey != null) {
         synchronized(methodCache) {
            if(methodCache.containsKey(cacheKey)) {
               return methodCache.get(cacheKey);
            }
         }
      }

      boolean ownClassOnly = (flags & 2) > 0;
      boolean skipStatic = (flags & 16) > 0;
      int patternType = 0;
      if((flags & 4) > 0) {
         patternType = 16;
      }

      if((flags & 8) > 0) {
         patternType += 4;
      }

      int bestParameterCount = 0;

      // With flag 2 the loop still ends after one class, because the check below breaks whenever
      // the step to the superclass is skipped.
      while((ownClassOnly || method == null) && clazz != null) {
         Method[] methods = clazz.getDeclaredMethods();
         int methodCount = methods.length;

         for(int currentMethodIndex = 0; methodCount > currentMethodIndex; ++currentMethodIndex) {
            Method currentMethod = methods[currentMethodIndex];
            if(!skipStatic || !Modifier.isStatic(currentMethod.getModifiers())) {
               if(StringUtils.compare(methodName, currentMethod.getName(), patternType) == 0) {
                  Class<?>[] parameterTypes = currentMethod.getParameterTypes();
                  int parameterCount = parameterTypes.length;
                  // When argCount is 0 or more, the first method with exactly that many parameters
                  // is taken; when it is negative, the method with the most parameters wins and a
                  // later one wins a tie, so overloads with 1 and 3 parameters give the
                  // 3-parameter one.
                  if(argCount >= 0) {
                     if(argCount == parameterCount) {
                        method = currentMethod;
                        break;
                     }
                  } else if(parameterCount >= bestParameterCount) {
                     bestParameterCount = parameterCount;
                     method = currentMethod;
                  }
               }
            }
         }

         if(method == null && !ownClassOnly) {
            clazz = clazz.getSuperclass();
            // The search moves up only when a superclass exists and its simple name does not start
            // with labels[4]; a null superclass ends the loop through the while condition.
            if(clazz == null || !clazz.getSimpleName().startsWith(labels[4])) {
               continue;
            }
         }
         break;
      }

      synchronized(methodCache) {
         if(cacheKey != null) {
            methodCache.put(cacheKey, method);
         }
      }

      if(method != null) {
         method.setAccessible(true);
      }

      return method;
   }

   public static final Method findMethodFlagged(Class<?> clazz, String methodName, int argCount) {
      // Flags 13 combine 1, 4 and 8: a cached lookup with both match options that searches
      // superclasses and includes static methods.
      return findMethod(clazz, methodName, argCount, 13);
   }

   public static String normalizeName(String name) {
      // Removes at most one leading prefix, trying labels[9] before labels[8], and then the first
      // occurrence of labels[10] anywhere in what remains.
      StringBuilder builder = new StringBuilder(name);
      if(name.startsWith(labels[9])) {
         builder.replace(0, labels[9].length(), "");
      } else if(name.startsWith(labels[8])) {
         builder.replace(0, labels[8].length(), "");
      }

      int i = builder.indexOf(labels[10]);
      if(i >= 0) {
         builder.replace(i, i + labels[10].length(), "");
      }

      return builder.toString();
   }

   public static Class<?> findClass(String name, WDProjet project) {
      // A null project falls back to the project of the current execution context.
      if(project == null) {
         project = ExecutionContext.getContexte().getProject();
      }

      Class<?> clazz = null;
      // A name equal to labels[11], ignoring case, loads the class named labels[12]; if that load
      // fails, the failure is logged and the normal lookup below runs with the original name.
      if(name.equalsIgnoreCase(labels[11])) {
         try {
            clazz = Class.forName(labels[12]);
         } catch (ClassNotFoundException e) {
            DebugAssert.logWithCause(labels[13], e);
         }
      }

      if(clazz == null) {
         // In ACTIVE run mode, an unqualified name gets the project's root package and labels[2]
         // in front of it before loading.
         if(DeviceUtil.getRunMode() == RunMode.ACTIVE && name.indexOf('.') < 0) {
            name = project.getPackageRacine() + labels[2] + name;
         }

         try {
            clazz = Class.forName(name);
         } catch (ClassNotFoundException e) {
            throw sneakyThrow(e);
         }
      }

      return clazz;
   }

   public static Class<?> classForName(String name) {
      return findClass(name, null);
   }

   /**
    * Returns the declared no-argument constructor, private ones included, made accessible; a class
    * without one throws NoSuchMethodException undeclared.
    */
   public static final Constructor<?> getNoArgConstructor(Class<?> clazz) {
      try {
         Constructor<?> constructor = clazz.getDeclaredConstructor();
         constructor.setAccessible(true);
         return constructor;
      } catch (NoSuchMethodException e) {
         throw sneakyThrow(e);
      }
   }

   public static String simpleClassName(Object obj) {
      String name = "";
      if(obj != null) {
         name = stripDefaultPrefix(simpleName(obj.getClass()));
      }

      return name;
   }

   public static WDObjet invokeMethod(WDObjet target, String name, WDObjet[] params) {
      Object result = null;
      // A null or empty name returns null without any lookup.
      if(name != null && !name.equals("")) {
         Class<?>[] paramTypes = null;
         // Every parameter is typed WDObjet, so only a method with exactly params.length WDObjet
         // parameters matches, and null params looks up a no-argument method; getMethod sees only
         // public methods, inherited ones included.
         if(params != null) {
            paramTypes = new Class<?>[params.length];

            for(int i = 0; paramTypes.length > i; ++i) {
               paramTypes[i] = WDObjet.class;
            }
         }

         try {
            Method method = target.getClass().getMethod(name, paramTypes);
            method.setAccessible(true);
            result = (WDObjet)method.invoke(target, params);
            // A method that returns null, including any void method, yields a WDVoid named after
            // the normalized method name.
            if(result == null) {
               result = new WDVoid(normalizeName(name));
            }
         } catch (NoSuchMethodException e) {
            WDErreurManager.fatal(MessageFormatter.format(labels[3], simpleClassName(target), normalizeName(name)));
            throw null;
         } catch (Exception e) {
            // Any other failure, such as an exception thrown by the invoked method or a result
            // that is not a WDObjet, is reported as non-fatal, and null is returned.
            WDErreurManager.nonFatal(e);
         }
      }

      return (WDObjet)result;
   }

   // XORs each character with a key that repeats every five positions
   public static String decode(char[] chars) {
      // The key is applied in place, so the caller's array is altered before StringDecoder.decode
      // receives it.
      int lim = chars.length;

      for(int i = 0; lim > i; ++i) {
         char c = chars[i];
         char mask;
         switch(i % 5) {
         case 0:
            mask = 27;
            break;
         case 1:
            mask = 30;
            break;
         case 2:
            mask = 45;
            break;
         case 3:
            mask = 104;
            break;
         default:
            mask = 83;
         }

         chars[i] = (char)(c ^ mask);
      }

      return StringDecoder.decode(chars);
   }

   public static char[] toXorChars(String value) {
      // Only a one-character string is changed, XORed with 83, the value decode uses at every
      // fifth position starting at index 4.
      char[] values = value.toCharArray();
      if(values.length == 1) {
         values[0] = (char)(values[0] ^ 83);
      }

      return values;
   }

   // rethrows a checked exception without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
