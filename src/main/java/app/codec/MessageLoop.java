/*
 * Runs a nested message loop on the calling thread's queue until a message with a chosen what
 * code, addressed to this class's per-thread Handler, comes in. pendingCounts records every code
 * being waited on, so nested waits pass each other's wake-up messages back instead of consuming
 * them. The next message is pulled through a reflectively found MessageQueue method, and messages
 * are recycled through a reflective method when one is available. nextRequestCode supplies the
 * codes that callers wait on.
 */
package app.codec;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.SparseArray;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.lang.reflect.Method;
import java.util.LinkedList;

import app.annotation.ApiLevel;
import app.debug.DebugAssert;
import app.error.ComponentError;
import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import app.context.ExecutionContext;
import app.ui.UiThread;
import app.ui.window.NativeWindow;

public class MessageLoop
{
	// Constantes pour le dispatchBlocking
	/*
	 * Indique si l'on doit bloquer l'écran pendant l'exécution de ce dispatch
	 */
	public static final int DISPATCHBLOCKING_APPLYTOCURRENTWINDOW = 1;
	/*
	 * Indique si les messages 1108 reçus pendant le dispatch doivent être différés puis renvoyés à la fin du dispatch.
	 */
	public static final int DISPATCHBLOCKING_CHECKONLYSYNCMESSAGES = 2;

	/**
	 * Five entries, indexed by fill order.
	 */
	public static final String[] strings = new String[5];

	static
	{

		int index = 0;
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
		strings[index++] = decrypt(toChars(""));
	}

	/**
	 * Only a one-character string gets its char XORed with 40.
	 */
	public static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 40;
		}
		return chars;
	}

	// Déchiffre une chaîne obfusquée (XOR avec une clé cyclique de 5 valeurs)
	public static String decrypt(char[] chars)
	{
		// For example, index 3 takes key 34 because 3 % 5 is 3.
		int length = chars.length;
		for (int i = 0; length > i; i++)
		{
			char c = chars[i];
			int key;
			switch (i % 5)
			{
				case 0:
					key = 79;
					break;
				case 1:
					key = 66;
					break;
				case 2:
					key = 50;
					break;
				case 3:
					key = 34;
					break;
				default:
					key = 40;
					break;
			}
			chars[i] = (char) (c ^ key);
		}
		return StringDecoder.decode(chars);
	}

	/**
	 * nextRequestCode increments before returning, so the first code handed out is 5501.
	 */
	public static int requestCounter = 5500;

	/**
	 * Holds one Handler per thread, each bound to that thread's Looper.
	 */
	public static final ThreadLocal handlers = new ThreadLocal();

	/**
	 * Set by the last static block; when it stays null, recycleMessage falls back to
	 * Message.recycle.
	 */
	public static Method recycleMethod = null;

	public static final void recycleMessage(Message message)
	{
		if (recycleMethod != null)
		{
			try
			{
				// A failing reflective call is only logged, and the message is left unrecycled.
				recycleMethod.invoke(message);
			} catch (Exception e)
			{
				DebugAssert.logWithCause(strings[0], e);
			}
		} else
		{
			message.recycle();
		}
	}

	/**
	 * Maps each what code to the number of dispatchBlocking calls on the stack that are waiting
	 * for it.
	 */
	public static final SparseArray<IntHolder> pendingCounts = new SparseArray<>();

	public static void dispatchBlocking(long delayMs, int messageWhat, int mode, NativeWindow window)
	{
		boolean isBlocked = false;
		// The window is blocked only on the main thread; other threads ignore that mode bit.
		boolean isApplyToCurrentWindow = ((mode & DISPATCHBLOCKING_APPLYTOCURRENTWINDOW) > 0 && UiThread.isMainThread());

		NativeWindow wdw = isApplyToCurrentWindow ? (window != null ? window : ExecutionContext.getContexte().getCurrentWindow()) : window;

		if (isApplyToCurrentWindow && wdw != null)
		{
			// The previous touch-block state is saved and restored in finally, so nested waits
			// restore the outer state correctly.
			isBlocked = wdw.isBloqueTouchEvent();
			wdw.setBloqueTouchEvent(true);
		}

		Handler handler = MessageLoop.getHandler();

		LinkedList<Message> deferredMessages = null;
		try
		{
			// The code is registered before the queue is read, so any deeper loop reposts this
			// code's message instead of ending on it.
			IntHolder pendingCount = pendingCounts.get(messageWhat);
			if (pendingCount != null)
			{
				pendingCount.value++;
			} else
			{
				pendingCounts.put(messageWhat, new IntHolder(1));
			}

			MessageQueue looperQueue = Looper.myQueue();
			Method postMethod = null;


			try
			{
				postMethod = MessageQueue.class.getDeclaredMethod(strings[2], (Class<?>[]) null);

				postMethod.setAccessible(true);
			} catch (java.lang.NoSuchMethodException e)
			{
				WDErreurManager.fatal(MessageFormatter.getErrorMessage(strings[1]));
			}

			if (delayMs != 0)
			{
				Message newMessage = Message.obtain(handler, messageWhat);

				// pendingCounts always holds messageWhat at this point, so only the SDK level
				// decides whether the timer message is asynchronous and can pass synchronization
				// barriers.
				if (pendingCounts.size() > 0 && DeviceUtil.isSdkAtLeast(ApiLevel.ASYNC_MESSAGES_LEVEL))
				{
					newMessage.setAsynchronous(true);
				}
				// Math.abs makes a negative delay wait the same time as its positive value.
				handler.sendMessageDelayed(newMessage, Math.abs(delayMs));
			}

			while (true)
			{
				Message message;
				try
				{
					// Attend le prochain message de la file (aucun : la file s'arrête)
					message = (Message) postMethod.invoke(looperQueue);
					if (message == null)
					{
						break;
					}
				} catch (Exception e)
				{
					WDErreurManager.nonFatal(e);
					break;
				}

				// Ends on a message with no target, or on a handler message whose code is being
				// waited on. A code owned by another wait is reposted: if an outer call waits on
				// 5501 and an inner one on 5502, a 5501 that arrives during the inner wait is sent
				// again and reaches the outer loop later.
				if (message.getTarget() == null || (message.getTarget() == handler && pendingCounts.indexOfKey(message.what) >= 0))
				{
					if (message.getTarget() != null)
					{
						if (message.what != messageWhat)
						{
							// Message attendu par un autre dispatch : on le renvoie
							handler.sendMessage(Message.obtain(message));
							MessageLoop.recycleMessage(message);
							continue;
						}
					}

					break;
				}

				try
				{
					// With the mode bit set, a copy of each 1108 message is kept in arrival order
					// and sent after the wait.
					if (message.what == 1108 && (mode & DISPATCHBLOCKING_CHECKONLYSYNCMESSAGES) > 0)
					{
						if (deferredMessages == null)
						{
							deferredMessages = new LinkedList<>();
						}

						deferredMessages.add(Message.obtain(message));
						MessageLoop.recycleMessage(message);
						continue;
					}
					message.getTarget().dispatchMessage(message);
				} catch (StackOverflowError error)
				{
					DebugAssert.logWithCause(strings[4], null);
				} catch (ComponentError e)
				{
					DebugAssert.logWithCause(strings[3], null);
				}

				MessageLoop.recycleMessage(message);
			}
		} finally
		{
			// La demande est retirée quelle que soit la fin de l'attente
			IntHolder pendingCount = pendingCounts.get(messageWhat);
			// A count above 1 is decremented so that outer waits on the same code stay registered.
			if (pendingCount != null && pendingCount.value > 1)
			{
				pendingCount.value--;
			} else
			{
				pendingCounts.remove(messageWhat);
			}
			// Renvoie les messages différés pendant le dispatch
			if (deferredMessages != null && !deferredMessages.isEmpty())
			{
				while (deferredMessages.size() > 0)
				{
					handler.sendMessage(deferredMessages.poll());
				}
			}
			if (isApplyToCurrentWindow && wdw != null)
			{
				wdw.setBloqueTouchEvent(isBlocked);
			}
		}
	}

	public static final void prepareLooper()
	{
		// The main thread already has a Looper, so only other threads without one are prepared.
		if (!UiThread.isMainThread() && Looper.myLooper() == null)
		{
			Looper.prepare();
		}
	}

	public static final synchronized Handler getHandler()
	{
		Handler h = (Handler) handlers.get();
		if (h == null)
		{
			MessageLoop.prepareLooper();
			// Handler() binds to the current thread's Looper, which is why prepareLooper runs
			// first.
			h = new Handler();
			handlers.set(h);
		}
		return h;
	}

	public static final int nextRequestCode()
	{
		// At Integer.MAX_VALUE the counter resets and returns 5500 without overflowing.
		if (requestCounter == Integer.MAX_VALUE)
		{
			requestCounter = 5500;
		} else
		{
			requestCounter++;
		}
		return requestCounter;
	}

	/**
	 * This block runs after the initializers above it in textual order, so strings is already
	 * filled and the null assigned at the field does not overwrite this lookup.
	 */
	static
	{
		recycleMethod = null;
		if (DeviceUtil.isSdkAtLeast(ApiLevel.MESSAGE_RECYCLE_LEVEL))
		{
			try
			{
				recycleMethod = Message.class.getDeclaredMethod(decrypt(toChars("")), (Class<?>[]) null);
				recycleMethod.setAccessible(true);
			} catch (java.lang.NoSuchMethodException e)
			{
				WDErreurManager.fatal(MessageFormatter.getErrorMessage(strings[1]));
			}
		}
	}
}
