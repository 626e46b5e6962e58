package app.wrapper;

import app.error.AbstractAppException;

public class ErrorWrapper extends AbstractAppException
{
  /**
   * Constructor.
   *
   * @param message The message.
   */
  public ErrorWrapper(String message)
  {
    super(message);
  }
}
