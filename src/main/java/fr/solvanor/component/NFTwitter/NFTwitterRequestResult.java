/*
 * Outcome of one manager action: its Action, its Result, an optional payload and the caller's
 * request id, which is -1 when none was given. The fields are public and mutable, and doRequest
 * rewrites result on the placeholder it returns.
 */
package fr.solvanor.component.NFTwitter;

public class NFTwitterRequestResult 
{
	public NFTwitterManager.Action 	action;
	public NFTwitterManager.Result result;
	/**
	 * The payload depends on the action: an NFTwitterUserList, a Boolean, a screen name String or
	 * a list of statuses, and null otherwise.
	 */
	public Object 					data;
  public int              id;
	
	public NFTwitterRequestResult(final NFTwitterManager.Action action)
	{
		this(action, NFTwitterManager.Result.NoResult, -1, null);
	}
	
	public NFTwitterRequestResult(final NFTwitterManager.Action action, int id)
	{
		this(action, NFTwitterManager.Result.NoResult, id, null);
	}
	
  public NFTwitterRequestResult(final NFTwitterManager.Action action, final NFTwitterManager.Result result)
  {
    this(action, result, -1, null);
  }
  public NFTwitterRequestResult(final NFTwitterManager.Action action, final NFTwitterManager.Result result, int id)
  {
    this(action, result, id, null);
  }
	
	/**
	 * Payload with no request id, so id becomes -1.
	 */
	public NFTwitterRequestResult(final NFTwitterManager.Action action, final NFTwitterManager.Result result, Object data)
  {
    this(action, result, -1, data);
  }

	public NFTwitterRequestResult(final NFTwitterManager.Action action, final NFTwitterManager.Result result, int id, Object data)
	{
		this.action = action;
		this.result = result;
    this.id = id;
		this.data = data;
	}
	
}
