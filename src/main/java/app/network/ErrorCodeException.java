/*
 * Application exception that carries a numeric error code; code is a public field that stays 0
 * until a caller sets it, and getCode reports it.
 */
package app.network;

import app.error.AbstractAppException;

public class ErrorCodeException extends AbstractAppException
{
  public int code = 0;

  /**
   * Constructor.
   *
   * @param message The message.
   */
  public ErrorCodeException(String message)
  {
    super(message);
  }

  @Override
  public final int getCode()
  {
    return code;
  }
}
