package com.privenex.filemanager.folder;

/**
 * Reloads the operator and has the list show the new listing (status 1). Unlike RefreshHandler, this assumes the operator is non-null.
 */
final class DelayedRefresh
  implements Runnable
{
  final UiLocalFileList owner;

  DelayedRefresh(UiLocalFileList owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.operator.refreshView();
    this.owner.operator.sendStatus(1);
  }
}
