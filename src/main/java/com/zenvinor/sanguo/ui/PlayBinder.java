/*
 * Binder that hands its PlayService to whoever holds it, through getService.
 */
package com.zenvinor.sanguo.ui;

import android.os.Binder;

class PlayBinder extends Binder
{
  final PlayService service;

  PlayBinder(PlayService paramPlayService)
  {
    this.service = paramPlayService;
  }

  public PlayService getService()
  {
    return this.service;
  }
}
