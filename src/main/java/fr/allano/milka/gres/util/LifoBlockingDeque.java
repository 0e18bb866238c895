package fr.allano.milka.gres.util;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * A blocking queue that hands out the newest element first: elements are added at the head, where
 * take and poll read. An executor on it runs the latest requests first.
 */
public class LifoBlockingDeque<E> extends LinkedBlockingDeque<E> {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean offer(E e) {
        return super.offerFirst(e);
    }

    @Override
    public boolean offer(E e, long timeout, TimeUnit unit) throws InterruptedException {
        return super.offerFirst(e, timeout, unit);
    }

    @Override
    public boolean add(E e) {
        super.addFirst(e);
        return true;
    }

    @Override
    public void put(E e) throws InterruptedException {
        super.putFirst(e);
    }
}
