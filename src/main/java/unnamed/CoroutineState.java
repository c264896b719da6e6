/*
 * Holds a suspend call's resume state. invokeSuspend stores the result, sets the sign bit of label
 * and re-enters h0a.c with this object.
 */
package unnamed;

public final class CoroutineState extends sh0
{
  public Object result;
  public int label;
  public int stateIndex;
  public Object[] spilledArray;
  public int spillIndex;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return h0a.c(null, this);
  }

  public CoroutineState(qh0 qh0Var) {
    super(qh0Var);
  }
}
