package fr.allano.wanbox.event;

/**
 * Event used to notify activity on Customer information received
 * 
 */
public class CustomerInfoChangedEvent {

}
