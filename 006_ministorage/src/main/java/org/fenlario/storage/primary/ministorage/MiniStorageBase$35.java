/*
 * Loads the hosts attached to this storage's primary storage as HostInventory objects. call is
 * marked read-only transactional. It runs callBody0 through Spring's annotation transaction around
 * advice, with the join point static part built at class load. The body joins MiniStorageHostRefVO
 * to HostVO on the host UUID, filters by this storage's UUID, and converts the matching HostVO
 * rows.
 */
package org.fenlario.storage.primary.ministorage;

import java.util.List;
import java.util.concurrent.Callable;

import javax.persistence.TypedQuery;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;

class MiniStorageBase$35 implements Callable<List<HostInventory>> {
    /**
     * Supplies the entity manager and the storage's self record, whose UUID is the query
     * parameter.
     */
    final  MiniStorageBase base;

              private static JoinPoint.StaticPart callStaticPart;

              static {
                  initStaticParts();
              }
    
              MiniStorageBase$35(MiniStorageBase base) {
                          this.base = base;
                              super();
                              }

                                  @Override
                                  @Transactional(readOnly = true)
                                          public List<HostInventory> call() {
                                          AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
                                          Object[] args = new Object[1];
                                          args[0] = this;
                                          // The advice returns Object, so the result is cast back
                                          // to the list type declared by call.
                                          return (List<HostInventory>) aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                                                  new MiniStorageBase$35$AjcClosure1(args), callStaticPart);
                                          }

                                          // query body, run inside the read-only transaction advice
                                          static final List<HostInventory> callBody0(MiniStorageBase$35 callable) {
                                                      // Only hosts with a reference row for this primary
                                                      // storage are returned; a storage with no references
                                                      // yields an empty list.
                                                      String sql = "select host from MiniStorageHostRefVO h, HostVO host where h.primaryStorageUuid = :puuid and h.hostUuid = host.uuid";
                                                              TypedQuery<HostVO> q = callable.base.dbf.getEntityManager().createQuery(sql, HostVO.class);
                                                                      // Binds puuid to the current self record's UUID at
                                                                      // call time, not at construction.
                                                                      q.setParameter("puuid", callable.base.self.getUuid());
                                                                              // valueOf converts the whole list of HostVO rows to
                                                                              // inventories in a single call.
                                                                              return HostInventory.valueOf(q.getResultList());
                                                                                  }

                                          private static void initStaticParts() {
                                              Factory factory = new Factory("MiniStorageBase.java", MiniStorageBase$35.class);
                                              // The signature describes call as public with no
                                              // parameters and a java.util.List return, which the
                                              // transaction advice matches.
                                              callStaticPart = factory.makeSJP("method-execution",
                                                      factory.makeMethodSig("1", "call", "org.fenlario.storage.primary.ministorage.MiniStorageBase$35", "", "",
                                                      "", "java.util.List"), 1375);
                                          }
    }
