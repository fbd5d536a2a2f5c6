package com.belbevik.component_users;

/** The subscribed accounts of one kind (1 = audio-visual, 0 = hotline), in the message list's form. */
public class SingleSubscribeFragment extends MessageFragment {

    public SingleSubscribeFragment(int type) {
        super(type);
    }

    @Override
    protected void initViewModel() {
        usersViewModel = getFragmentScopeVM(UsersViewModel.class);
        usersViewModel.subscribeLiveData.observe(getViewLifecycleOwner(), adapter::setList);
    }

    @Override
    protected void loadInitData() {
        usersViewModel.getSubscribe(type);
    }
}
