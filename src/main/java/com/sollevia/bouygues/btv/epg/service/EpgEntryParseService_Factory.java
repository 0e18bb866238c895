/*
 * A dependency-injection factory with no inputs: each get call builds a new EpgEntryParseService
 * through its no-argument constructor, and create returns a new factory.
 */
package com.sollevia.bouygues.btv.epg.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EpgEntryParseService_Factory implements Factory<EpgEntryParseService> {
  public EpgEntryParseService_Factory() {
  }

  @Override
  public EpgEntryParseService get() {
    return new EpgEntryParseService();
  }

  public static Factory<EpgEntryParseService> create() {
    return new EpgEntryParseService_Factory();
  }
}
